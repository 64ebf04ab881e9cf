/*
 * Immutable data classes with no behaviour, holding two lists of followed entries: circular areas
 * and single apartments. Both entry kinds pair an id string with a nested Details and a nested
 * Meta type, and each nesting level has its own types.
 */
package com.privovio.realestate.model.network.model

/**
 * 取得已追蹤資料
 */
data class ResponseGetFollow(
    val attentionRadiusItemList: List<RadiusItem>,
    val attentionApartmentItemList: List<ApartmentItem>
) {
    /**
     * A followed area, given as a centre lat/lng plus an Int radius, tagged with county and
     * district.
     */
    data class RadiusItem(
        val id: String,
        val details: Details,
        val meta: Meta
    ) {
        data class Details(
            val county: String,
            val district: String,
            val lat: Double,
            val lng: Double,
            val radius: Int,
            val pricingInfo: PricingInfo,
            val filterOptions: FilterOptions
        ) {

            /**
             * Three Double figures; nothing here checks their range or sign.
             */
            data class PricingInfo(
                val discrepancy: Double,
                val discrepancyRatio: Double,
                val pingPriceAverage: Double
            )

            /**
             * Every field is nullable, so any option may be absent; buildStateOptions is a list,
             * while the others are single Ints.
             */
            data class FilterOptions(
                val buildStateOptions: List<Int>?,
                val houseAgeOption: Int?,
                val floorOption: Int?,
                val parkingSpaceOption: Int?,
                val specialTransOption: Int?
            )

        }

        /**
         * newStatus is an Int flag, and createdTime is stored as a Double.
         */
        data class Meta(
            val alias: String,
            val newStatus: Int,
            val createdTime: Double
        )
    }

    /**
     * A followed single apartment; unlike RadiusItem, its Meta has no newStatus and its Details
     * have no radius or filter options.
     */
    data class ApartmentItem(
        val id: String,
        val details: Details,
        val meta: Meta
    ) {
        /**
         * apartmentId is kept apart from the outer item's id, so the two may differ.
         */
        data class Details(
            val apartmentId: String,
            val lat: Double,
            val lng: Double,
            val title: String,
            val county: String,
            val district: String,
            val road: String,
            val pingPriceAverage: Double
        )

        data class Meta(
            val alias: String,
            val createdTime: Double
        )
    }
}
