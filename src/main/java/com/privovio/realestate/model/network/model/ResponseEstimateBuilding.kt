/*
 * Holds a building-estimate response: a status code, an optional message and a list of buildings
 * with address parts and estimate data.
 */
package com.privovio.realestate.model.network.model

import com.google.gson.annotations.SerializedName

data class ResponseEstimateBuilding(
    val data: List<EstimateBuilding>,
    val code: Int = 0,
    val message: String?,
) {
    data class EstimateBuilding(
        @SerializedName("buildingsId")
        val buildingsId: String = "",

        @SerializedName("county")
        val county: String = "",

        @SerializedName("district")
        val district: String = "",
        @SerializedName("road")
        val road: String = "",
        @SerializedName("address")
        val address: String = "",

        @SerializedName("transactionDate")
        val transactionDate: Long? = 0L,
        @SerializedName("estimateData")
        val estimateData: ResponseBuilding.EstimateData?,
        @SerializedName("hasLatestData")
        val hasLatestData: Int = 0,
    ) {
        /**
         * Sets every field to an empty string, 0 or null, so Gson can create an instance through
         * this no-argument constructor.
         */
        constructor() : this("", "", "", "", "", 0L, null, 0)

        /**
         * Joins the four parts with no separators, so county "A", district "B", road "C" and
         * address "12" give "ABC12".
         */
        fun completeAddress(): String = county+ district+ road+ address
    }
}
