/*
 * Wraps a list of communities, each with an id, coordinates and optional address, title, price and
 * source fields.
 */
package com.privovio.realestate.model.network.model

data class ResponseCommunity(
    val data: List<Community>,
) {
    /**
     * When built without an isKeep value, the flag is 0.
     */
    data class Community(
        val id: String,
        val lat: Double,
        val lng: Double,
        val county: String?,
        val district: String?,
        val road: String?,
        val title: String?,
        val avgPrice: Int?,
        val source: String?,
        val sourceUrl: String?,
        val boardId: String?,
        val isKeep: Int = 0,
    )
}
