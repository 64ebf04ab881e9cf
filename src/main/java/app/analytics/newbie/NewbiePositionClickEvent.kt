/*
 * Analytics event with path newbie_position_click, plus a nested enum that turns the allow or
 * never choice into an "option" parameter pair.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbiePositionClickEvent : QueryParams() {
  override fun getPath(): String = "newbie_position_click"

  enum class PositionOption(val value: String) {
    ALLOW("allow"),
    NEVER("never");

    val parameter: Pair<String, String> get() = Pair("option", value)
  }
}
