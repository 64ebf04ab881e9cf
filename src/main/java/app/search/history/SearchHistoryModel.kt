/*
 * Immutable search-history entry pairing an address string with its Google Maps LatLng.
 */
package app.search.history

import com.google.android.gms.maps.model.LatLng

data class SearchHistoryModel(
    val address: String,
    val latLng: LatLng,
)
