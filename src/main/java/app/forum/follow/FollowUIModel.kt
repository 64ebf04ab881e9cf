/*
 * Immutable value for one followed item: identity, nickname, price figures, location, radius, map
 * state, flags and creation time.
 */
package app.forum.follow

import app.community.model.MapUiState

data class FollowUIModel(
    val id: String,
    val nickname: String,
    val discrepancy: Double,
    val pingPriceAverage: Double,
    val address: String?,
    val lat: Double,
    val lng: Double,
    val type: MapUiState,
    val isNew: Boolean,
    val isEdit: Boolean,
    val radius: Int,
    val createdTime: Double,
    val apartmentId: String?
)
