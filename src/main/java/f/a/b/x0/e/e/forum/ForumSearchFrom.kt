/*
 * Each constant's parameter pairs the key "from" with its value, e.g. SEARCH_LIST gives ("from",
 * "search_list").
 */
package f.a.b.x0.e.e.forum

enum class ForumSearchFrom(val value: String) {
    SEARCH_HISTORY("search_history"), SEARCH_LIST("search_list"), MAP_APT_CLICK("map_apt_click");

    val parameter get() = "from" to value
}
