/*
 * Applies MapData to the map when the GoogleMap is ready; if it is null, the update is dropped,
 * camera move included. On the first update it creates the fragment's circle at the current camera
 * target with circleMeters as radius. Fill and stroke are transparent, so the circle is not drawn
 * visibly. CameraMoveListener later keeps its center on the target. The camera then animates or
 * jumps to latLng at zoomLevel, depending on isWithAnimation.
 */
package app.map.info

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.privovio.realestate.ui.map.MapFragment
import com.privovio.realestate.ui.map.model.MapData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CircleOptions

class MapDataObserver(private val fragment: MapFragment) : Observer<MapData> {
    override fun onChanged(mapData: MapData) {
        fragment.googleMap?.run map@{
            mapData!!.let {
                // The circle is created only once. Later MapData with a different circleMeters
                // does not change its radius here.
                if (fragment.mapCircle == null) {
                    fragment.mapCircle = this@map.addCircle(
                        CircleOptions()
                            .center(this@map.cameraPosition.target)
                            .radius(it.circleMeters)
                            .fillColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    android.R.color.transparent
                                )
                            )
                            .strokeColor(Color.TRANSPARENT)
                    )
                }
                //設定中心點
                if (it.isWithAnimation)
                    this@map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.latLng, it.zoomLevel))
                else
                    this@map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.latLng, it.zoomLevel))
            }
        }
    }

}
