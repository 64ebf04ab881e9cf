/*
 * Keeps the map's markers in step with the latest list: each change removes the markers added last
 * time, then adds one marker per MarkerInfo and stores that info as the marker's tag.
 */
package app.core.main.ui.map

import androidx.lifecycle.Observer
import app.community.model.MarkerInfo
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.privovio.realestate.ui.map.MapFragment

/**
 * 區域內最高、最低成交的標記；點擊時由 MapFragment 的 markerClickListener 開啟 MarkerInfoActivity
 */
class MarkerObserver(val fragment: MapFragment) : Observer<List<MarkerInfo>> {
    private val shown = mutableListOf<Marker>()

    override fun onChanged(list: List<MarkerInfo>) {
        shown.forEach { it.remove() }
        shown.clear()
        // Without a map the update ends here, after the old markers are removed, so no markers are
        // shown.
        val map = fragment.googleMap ?: return
        for (info in list) {
            map.addMarker(MarkerOptions().position(info.latLng!!).title(info.title))
                ?.let { it.tag = info; shown.add(it) }
        }
    }
}
