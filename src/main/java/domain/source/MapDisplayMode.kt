/*
 * Each constant's parameter builds a Pair, e.g. AVERAGE_PRICE gives ("map", "average_price").
 */
package domain.source

enum class MapDisplayMode(val value: String) {
    AVERAGE_PRICE("average_price"), APARTMENT_COMPLEX("apartment_complex");

    val parameter get() = "map" to value
}
