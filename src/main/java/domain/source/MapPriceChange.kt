/*
 * Each constant's parameter pairs the key "map_price" with its value, e.g. RISE gives
 * ("map_price", "rise").
 */
package domain.source

enum class MapPriceChange(val value: String) {
    NONE("none"), NO_THIS_YEAR("no_this_year"), EQUAL("equal"), FAIL("fall"), RISE("rise");

    val parameter get() = "map_price" to value
}
