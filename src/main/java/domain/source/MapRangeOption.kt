/*
 * Each constant's parameter pairs the key "range" with a distance label, e.g. ONE gives ("range",
 * "1.0km").
 */
package domain.source

enum class MapRangeOption(val value: String) {
    ZERO_FIVE("0.5km"), ONE("1.0km"), ONE_FIVE("1.5km");

    val parameter get() = "range" to value
}
