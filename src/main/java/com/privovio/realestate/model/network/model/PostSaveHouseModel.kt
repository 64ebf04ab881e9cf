/*
 * Nests one UserBuilding record inside an outer wrapper, so every building field sits one level
 * down under userBuildings.
 */
package com.privovio.realestate.model.network.model

data class PostSaveHouseModel(
    val userBuildings: UserBuilding,
) {
    /**
     * Only buildingsId, the two Long dates and the Int codes may be null; totals, location strings
     * and coordinates are required.
     */
    data class UserBuilding(
        val buildingsId: String?,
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
        val floor: Int?,
        val sumFloor: Int?,
        val isOrganized: Int?,
    )
}
