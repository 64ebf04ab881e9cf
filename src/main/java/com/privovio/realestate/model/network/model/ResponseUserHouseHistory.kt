package com.privovio.realestate.model.network.model

import f.g.g.y.b

/**
 * Both lists and message are nullable, so callers must handle absent data; code defaults to 0.
 */
data class ResponseUserHouseHistory(
    @b("annualPingPrice")
    val annualPingPrice: List<AnnualPingPrice>?,
    @b("transaction")
    val transaction: List<TransactionItem>?,
    val code: Int = 0,
    val message: String?
) {
    data class AnnualPingPrice(
        @b("year")
        val year: Int = 0,
        @b("avePrice")
        val avePrice: Double = 0.0,
    )

    /**
     * parkingSpaceType is the only nullable field here; every other field has a non-null default.
     */
    data class TransactionItem(
        @b("recordId")
        val recordId: String = "",
        @b("note")
        val note: String = "",
        @b("transactionDate")
        val transactionDate: Long = 0,
        @b("transactionYear")
        val transactionYear: Int = 0,
        @b("totalPing")
        val totalPing: Double = 0.0,
        @b("totalPrice")
        val totalPrice: Double = 0.0,
        @b("houseAge")
        val houseAge: Int = 0,
        @b("parkingSpaceType")
        val parkingSpaceType: String?,
        @b("pingPrice")
        val pingPrice: Double = 0.0,
        @b("completedAddress")
        val completedAddress: String = "",
        @b("buildState")
        val buildState: String = "",
        @b("roomNum")
        val roomNum: Int = 0,
        @b("healthNum")
        val healthNum: Int = 0,
        @b("floor")
        val floor: String = "",
        @b("hallNum")
        val hallNum: Int = 0,
        /**
         * 新紀錄的判斷
         * 0:預設值, 1:新資料
         */
        @b("newStatus")
        val newStatus: Int = 0,
    ) {
        /**
         * Only newStatus 1 counts as new; the default 0 and any other value give false.
         */
        fun isNewData(): Boolean {
            return newStatus == 1
        }
    }
}
