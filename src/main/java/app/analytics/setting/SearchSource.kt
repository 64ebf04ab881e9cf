/*
 * Lists two search sources, and each one yields an "option" parameter pair.
 */
package app.analytics.setting

enum class SearchSource(val value: String) {
  APP_STORE("app_store"),
  SUGGESTION("suggestion");

  val parameter: Pair<String, String> get() {
    return Pair("option", value)
  }
}
