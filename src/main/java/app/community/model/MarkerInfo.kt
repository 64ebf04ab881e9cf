/*
 * Holds one map marker's data; every field defaults to null, so a marker can be built from partial
 * data.
 */
package app.community.model

import com.google.android.gms.maps.model.LatLng

data class MarkerInfo(
    val latLng: LatLng? = null,
    val title: String? = null,
    val priceColor: PriceColor? = null,
    val recordId: String? = null
)
