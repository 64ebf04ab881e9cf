/*
 * Analytics event with path newbie_push_status, plus a nested enum that turns the on or off state
 * into an "option" parameter pair.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbiePushStatusEvent : QueryParams() {
  override fun getPath(): String = "newbie_push_status"

  enum class PushStatus(val value: String) {
    ON("on"),
    OFF("off");

    val parameter: Pair<String, String> get() {
      return Pair("option", value)
    }
  }
}
