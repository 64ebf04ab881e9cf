package com.privovio.realestate.model.network.model

import f.g.g.y.b

/**
 * Both lists are nullable, so a missing history (null) is a different state from an empty one.
 */
data class ResponseHouseHistory(
    @field:b("annualPingPrice")
    val annualPingPrice: List<AnnualPingPrice>?,
    @field:b("transaction")
    val transaction: List<TransactionItem>?,
    val code: Int = 0,
    val message: String?
) {

    data class AnnualPingPrice(
        @field:b("year")
        val year: Int = 0,
        @field:b("avePrice")
        val avePrice: Double = 0.0
    )

    /**
     * parkingSpaceType is the only field without a default, so it must be supplied on
     * construction.
     */
    data class TransactionItem(
        @field:b("recordId")
        val recordId: String = "",
        @field:b("note")
        val note: String = "",
        @field:b("transactionDate")
        val transactionDate: Long = 0,
        @field:b("transactionYear")
        val transactionYear: Int = 0,
        @field:b("totalPing")
        val totalPing: Double = 0.0,
        @field:b("totalPrice")
        val totalPrice: Double = 0.0,
        @field:b("houseAge")
        val houseAge: Int = 0,
        @field:b("parkingSpaceType")
        val parkingSpaceType: String?,
        @field:b("pingPrice")
        val pingPrice: Double = 0.0,
        @field:b("completedAddress")
        val completedAddress: String = "",
        @field:b("buildState")
        val buildState: String = "",
        @field:b("roomNum")
        val roomNum: Int = 0,
        @field:b("healthNum")
        val healthNum: Int = 0,
        @field:b("floor")
        val floor: Int = 0,
        @field:b("hallNum")
        val hallNum: Int = 0,
        @field:b("newStatus")
        val newStatus: Int = 0
    ) {
        /**
         * True only when newStatus is exactly 1. The default 0 and any other value count as not
         * new.
         */
        val isNewData: Boolean
            get() = newStatus == 1
    }
}
