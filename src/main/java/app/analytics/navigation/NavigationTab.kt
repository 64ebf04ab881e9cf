/*
 * Names the three navigation tabs and turns each into a "name" parameter pair.
 */
package app.analytics.navigation

enum class NavigationTab(val value: String) {
  MAP("map"),
  ESTATE("estate"),
  ACCOUNT("account");

  val parameter: Pair<String, String> get() {
    return Pair("name", value)
  }
}
