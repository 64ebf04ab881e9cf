/*
 * Pairs coordinates and radius with FilterOptions nested in ResponseGetFollow.
 */
package com.privovio.realestate.model.network.model

data class PostRadiusFollow(
    val lat: Double,
    val lng: Double,
    val radius: Int,
    val mapSearchFilterOptions: ResponseGetFollow.RadiusItem.Details.FilterOptions
)
