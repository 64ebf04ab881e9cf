/*
 * Each constant's parameter pairs the key "from" with its value, e.g. ESTATE gives ("from",
 * "estate").
 */
package domain.source

enum class MapEntrySource(val value: String) {
    ESTATE("estate"), MAP_DETAIL("map_detail");

    val parameter get() = "from" to value
}
