/*
 * Gson-mapped model of a house history response: yearly average ping prices, individual
 * transaction records, and a result code with message. Both lists are nullable, so callers must
 * handle their absence; each transaction derives isNewData from its newStatus flag.
 */
package com.privovio.realestate.model.network.model

import com.google.gson.annotations.SerializedName

data class ResponseHouseHistory(
    @field:SerializedName("annualPingPrice")
    val annualPingPrice: List<AnnualPingPrice>?,
    @field:SerializedName("transaction")
    val transaction: List<TransactionItem>?,
    val code: Int = 0,
    val message: String?
) {

    /**
     * One year's average ping price; year and avePrice fall back to 0 when the Kotlin constructor
     * is called without them.
     */
    data class AnnualPingPrice(
        @field:SerializedName("year")
        val year: Int = 0,
        @field:SerializedName("avePrice")
        val avePrice: Double = 0.0
    )

    /**
     * One recorded transaction; parkingSpaceType is the only nullable field, and every other field
     * has a non-null default.
     */
    data class TransactionItem(
        @field:SerializedName("recordId")
        val recordId: String = "",
        @field:SerializedName("note")
        val note: String = "",
        @field:SerializedName("transactionDate")
        val transactionDate: Long = 0,
        @field:SerializedName("transactionYear")
        val transactionYear: Int = 0,
        @field:SerializedName("totalPing")
        val totalPing: Double = 0.0,
        @field:SerializedName("totalPrice")
        val totalPrice: Double = 0.0,
        @field:SerializedName("houseAge")
        val houseAge: Int = 0,
        @field:SerializedName("parkingSpaceType")
        val parkingSpaceType: String?,
        @field:SerializedName("pingPrice")
        val pingPrice: Double = 0.0,
        @field:SerializedName("completedAddress")
        val completedAddress: String = "",
        @field:SerializedName("buildState")
        val buildState: String = "",
        @field:SerializedName("roomNum")
        val roomNum: Int = 0,
        @field:SerializedName("healthNum")
        val healthNum: Int = 0,
        @field:SerializedName("floor")
        val floor: Int = 0,
        @field:SerializedName("hallNum")
        val hallNum: Int = 0,
        @field:SerializedName("newStatus")
        val newStatus: Int = 0
    ) {
        /**
         * True only when newStatus equals 1; the default 0 or any other value reads as false.
         * Being a getter without a backing field, Gson neither reads nor writes it.
         */
        val isNewData: Boolean
            get() = newStatus == 1
    }
}
