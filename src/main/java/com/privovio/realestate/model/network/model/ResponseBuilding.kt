/*
 * Holds the parsed reply for one building lookup, with the building's details and its price
 * estimate in two nested classes, either of which may be null.
 */
package com.privovio.realestate.model.network.model

import com.google.gson.annotations.SerializedName

/**
 * code and message have no SerializedName, so Gson matches them by property name, and code stays 0
 * when its key is absent.
 */
data class ResponseBuilding(

    @SerializedName("buildingsData")
    val buildingsData: BuildingData?,

    @SerializedName("estimateData")
    val estimateData: EstimateData?,

    val code: Int = 0,

    val message: String?,
) {
    /**
     * Since every parameter has a default, Kotlin adds a no-argument constructor that Gson can
     * use, which keeps those defaults for missing keys; buildState and isOrganized feed
     * differently named properties.
     */
    data class BuildingData(
        @SerializedName("buildingsId")
        val buildingsId: String = "",

        @SerializedName("address")
        val address: String = "",

        @SerializedName("totalPing")
        val totalPing: Double = 0.0,

        @SerializedName("lat")
        val lat: Double = 0.0,

        @SerializedName("lng")
        val lng: Double = 0.0,

        @SerializedName("totalPrice")
        val totalPrice: Double = 0.0,

        @SerializedName("county")
        val county: String = "",

        @SerializedName("parkingSpaceType")
        val parkingSpaceType: Int? = 0,

        @SerializedName("buildDate")
        val buildDate: Long? = 0L,

        @SerializedName("buildState")
        val buildingState: Int? = 0,

        @SerializedName("sumFloor")
        val sumFloor: Int? = 0,

        @SerializedName("transactionDate")
        val transactionDate: Long? = 0L,

        @SerializedName("pingPrice")
        val pingPrice: Double = 0.0,

        @SerializedName("roomNum")
        val roomNum: Int? = 0,

        @SerializedName("healthNum")
        val healthNum: Int? = 0,

        @SerializedName("road")
        val road: String = "",

        @SerializedName("district")
        val district: String = "",

        @SerializedName("isOrganized")
        val organized: Int? = 0,

        @SerializedName("floor")
        val floor: Int? = 0,

        @SerializedName("hallNum")
        val hallNum: Int? = 0,
    )

    /**
     * All three values are nullable, so an explicit JSON null replaces the 0.0 default.
     */
    data class EstimateData(
        @SerializedName("estimatedPrice")
        val estimatedPrice: Double? = 0.0,

        @SerializedName("estimatedPingPrice")
        val estimatedPingPrice: Double? = 0.0,

        @SerializedName("estimatedRateOfReturn")
        val estimatedRateOfReturn: Double? = 0.0,
    )
}
