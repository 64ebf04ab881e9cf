/*
 * Wraps one non-null buildingsId string in an immutable data class.
 */
package com.privovio.realestate.model.network.model

data class PostQueryUserBuilding(
    val buildingsId: String,
)
