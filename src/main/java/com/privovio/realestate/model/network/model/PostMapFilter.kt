/*
 * Holds two Double coordinates, an Int radius and integer option codes; three options are
 * nullable, two required.
 */
package com.privovio.realestate.model.network.model

data class PostMapFilter(
    val lat: Double,
    val lng: Double,
    val radius: Int,
    val buildStateOptions: List<Int>?,
    val houseAgeOption: Int?,
    val floorOption: Int?,
    val parkingSpaceOption: Int,
    val specialTransOption: Int,
)
