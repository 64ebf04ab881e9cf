/*
 * Describes one recorded trade with its price, size, building, parking, floor and memo details.
 * Every field has a default, and the last two flags are var, so they can change on an existing
 * instance.
 */
package domain.estate

data class HistoryTradeModel(
    val recordId: String = "",
    val pingPrice: Double = 0.0,
    val totalPrice: Double = 0.0,
    val dateString: String = "",
    val address: String = "",
    val pings: Double = 0.0,
    val buildType: String = "",
    val houseAge: Int = 0,
    val parkType: String = "",
    val houseFormat: String = "",
    val floor: String = "",
    val memo: String = "",
    var isExpand: Boolean = false,
    var isNewData: Boolean = false
)
