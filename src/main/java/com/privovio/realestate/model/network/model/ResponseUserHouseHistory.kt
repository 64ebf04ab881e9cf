/*
 * Models a response that pairs yearly average per-ping prices with individual transaction records,
 * alongside a numeric code and a message. Both lists are declared nullable, so callers must handle
 * their absence as well as an empty list.
 */
package com.privovio.realestate.model.network.model

import com.google.gson.annotations.SerializedName

data class ResponseUserHouseHistory(
    @SerializedName("annualPingPrice")
    val annualPingPrice: List<AnnualPingPrice>?,
    @SerializedName("transaction")
    val transaction: List<TransactionItem>?,
    val code: Int = 0,
    val message: String?
) {
    /**
     * One year's average price per ping; both fields default to zero when constructed without
     * arguments.
     */
    data class AnnualPingPrice(
        @SerializedName("year")
        val year: Int = 0,
        @SerializedName("avePrice")
        val avePrice: Double = 0.0,
    )

    /**
     * Within a transaction record, parkingSpaceType is the only field declared nullable; every
     * other field has a non-null default.
     */
    data class TransactionItem(
        @SerializedName("recordId")
        val recordId: String = "",
        @SerializedName("note")
        val note: String = "",
        @SerializedName("transactionDate")
        val transactionDate: Long = 0,
        @SerializedName("transactionYear")
        val transactionYear: Int = 0,
        @SerializedName("totalPing")
        val totalPing: Double = 0.0,
        @SerializedName("totalPrice")
        val totalPrice: Double = 0.0,
        @SerializedName("houseAge")
        val houseAge: Int = 0,
        @SerializedName("parkingSpaceType")
        val parkingSpaceType: String?,
        @SerializedName("pingPrice")
        val pingPrice: Double = 0.0,
        @SerializedName("completedAddress")
        val completedAddress: String = "",
        @SerializedName("buildState")
        val buildState: String = "",
        @SerializedName("roomNum")
        val roomNum: Int = 0,
        @SerializedName("healthNum")
        val healthNum: Int = 0,
        @SerializedName("floor")
        val floor: String = "",
        @SerializedName("hallNum")
        val hallNum: Int = 0,
        /**
         * 新紀錄的判斷
         * 0:預設值, 1:新資料
         */
        @SerializedName("newStatus")
        val newStatus: Int = 0,
    ) {
        /**
         * Only a newStatus of exactly 1 counts as new, so the default 0 and any other value return
         * false.
         */
        fun isNewData(): Boolean {
            return newStatus == 1
        }
    }
}
