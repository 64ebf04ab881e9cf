/*
 * Pairs an optional map position with a range distance for the house history map.
 */
package ui.estimate.history.model

import com.google.android.gms.maps.model.LatLng

data class HistoryHouseMapModel(
    val latLng: LatLng?,
    val rangeDistance: Double
) {

}
