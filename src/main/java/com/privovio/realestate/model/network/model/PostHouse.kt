/*
 * Flat data class holding one house's totals, address parts, coordinates and building details;
 * nullable fields may be left empty, while floor, sumFloor and location are required.
 */
package com.privovio.realestate.model.network.model

data class PostHouse(
    val totalPing: Double,
    val totalPrice: Double,
    val county: String,
    val district: String,
    val road: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val transactionDate: Long?,
    val buildDate: Long?,
    val buildState: Int?,
    val roomNum: Int?,
    val hallNum: Int?,
    val healthNum: Int?,
    val parkingSpaceType: Int?,
    val floor: Int,
    val sumFloor: Int,
    val isOrganized: Int?
)
