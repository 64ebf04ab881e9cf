/*
 * Each constant's parameter pairs the key "from" with its value string, e.g. MAP gives ("from",
 * "map").
 */
package domain.source

enum class MapFrom(val value: String) {
    MAP("map"), MAP_FILTER("map_detail");

    val parameter get() = "from" to value
}
