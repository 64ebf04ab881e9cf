/*
 * Adds a house marker to the map for every location emitted. An empty list adds nothing. This code
 * removes no markers, so each emission adds to those already shown.
 */
package app.map.info

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.map.MapFragment
import com.google.android.gms.maps.model.LatLng
import app.map.MapUtil

/**
 * 地圖搜尋定位後，顯示預設住家
 */
class LocationListObserver(val fragment: MapFragment) : Observer<List<LatLng>> {
    override fun onChanged(list: List<LatLng>) {
        list.apply {
            for (latLng in this) {
                val context = fragment.requireContext()
                MapUtil.addMyHouseMarker(context, fragment.googleMap, latLng)
            }
        }
    }
}
