/*
 * On each MapData, adds a transparent circle at the current camera target the first time, moves
 * the camera to the given position and zoom, then asks the map view model to fetch data around
 * that position. Nothing happens while activity.googleMap is null.
 */
package app.tutorial.map

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.privovio.realestate.ui.map.model.MapData
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/**
 * observe map data, used to add the circle, move the camera and fetch data
 */
class MapCircleObserver(private val activity: TutorialMapActivity) : Observer<MapData> {
    override fun onChanged(t: MapData) {
        activity.googleMap?.let { map ->
            if (activity.circle == null) {
                activity.circle = map.addCircle(
                    CircleOptions().center(map.cameraPosition.target).radius(t.circleMeters)
                        .fillColor(ContextCompat.getColor(activity, android.R.color.transparent))
                        .strokeColor(Color.TRANSPARENT)
                )
            }
            // isWithAnimation picks an animated camera move over an immediate one.
            if (t.isWithAnimation) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(t.latLng, t.zoomLevel))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(t.latLng, t.zoomLevel))
            }
            // The fetch radius is the circle's own radius; 500.0 is used only if circle is null.
            activity.mapViewModel()
                .fetchData(LatLng(t.latLng.latitude, t.latLng.longitude), activity.circle?.radius ?: 500.0)
        }
    }
}
