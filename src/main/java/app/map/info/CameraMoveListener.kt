/*
 * Keeps the fragment's map circle centered on the camera target while the map moves; nothing
 * happens until the circle exists.
 */
package app.map.info

import com.privovio.realestate.ui.map.MapFragment
import com.google.android.gms.maps.GoogleMap

class CameraMoveListener(val map: GoogleMap, private val fragment: MapFragment) :
    GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        fragment.mapCircle?.run {
            center = map.cameraPosition.target
        }
    }

}
