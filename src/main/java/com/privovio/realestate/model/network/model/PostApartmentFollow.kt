/*
 * Carries a single apartment id as a string.
 */
package com.privovio.realestate.model.network.model

data class PostApartmentFollow(
    val apartmentId: String
)
