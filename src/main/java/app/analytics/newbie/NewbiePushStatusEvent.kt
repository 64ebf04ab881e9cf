package app.analytics.newbie

import app.params.QueryParams

class NewbiePushStatusEvent : QueryParams() {
  override fun getPath(): String = "newbie_push_status"

  enum class PushStatus(val value: String) {
    ON("on"),
    OFF("off");

    /**
     * The key is always "option"; the value is "on" or "off".
     */
    fun getParameter(): Pair<String, String> {
      return Pair("option", value)
    }
  }
}
