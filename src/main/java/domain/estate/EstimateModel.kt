/*
 * Immutable holder for one estimate's price, earning and rate figures; every field defaults to
 * zero, empty or false.
 */
package domain.estate

data class EstimateModel(
    val price: Double = 0.0,
    val orgPrice: Double =0.0,
    val earnPrice: Double = 0.0,
    val earnPriceString: String = "",
    val pingPrice: Double = 0.0,
    val priceRate: Double = 0.0,
    val isEarn: Boolean = false
)
