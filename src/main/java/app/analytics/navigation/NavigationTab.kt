package app.analytics.navigation

enum class NavigationTab(val value: String) {
  MAP("map"),
  ESTATE("estate"),
  ACCOUNT("account");

  /**
   * The key is "name", unlike the "option" key that the other enums use.
   */
  fun getParameter(): Pair<String, String> {
    return Pair("name", value)
  }
}
