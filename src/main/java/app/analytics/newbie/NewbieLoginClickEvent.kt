/*
 * Analytics event with path newbie_login_click, plus a nested enum that turns each login source
 * into a "from" parameter pair.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbieLoginClickEvent : QueryParams() {
  override fun getPath(): String = "newbie_login_click"

  enum class LoginSource(val value: String) {
    FB("fb"),
    CMONEY("cmoney");

    val parameter: Pair<String, String> get() = Pair("from", value)
  }
}
