package com.privovio.realestate.model.network.model

import f.g.g.y.b

data class ResponseEstimateBuilding(
    val data: List<EstimateBuilding>,
    val code: Int = 0,
    val message: String?,
) {
    data class EstimateBuilding(
        @b("buildingsId")
        val buildingsId: String = "",

        @b("county")
        val county: String = "",

        @b("district")
        val district: String = "",
        @b("road")
        val road: String = "",
        @b("address")
        val address: String = "",

        @b("transactionDate")
        val transactionDate: Long? = 0L,
        @b("estimateData")
        val estimateData: ResponseBuilding.EstimateData?,
        @b("hasLatestData")
        val hasLatestData: Int = 0,
    ) {
        /**
         * The no-argument constructor matches the defaults, except estimateData stays null.
         */
        constructor() : this("", "", "", "", "", 0L, null, 0)

        /**
         * Joins parts with no separator: "A"+"B"+"C"+"12" gives "ABC12".
         */
        fun completeAddress(): String = county+ district+ road+ address
    }
}
