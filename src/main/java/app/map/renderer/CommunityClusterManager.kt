/*
 * A ClusterManager for CommunityModel that installs CommunityMarkerRenderer when it is built.
 * After its own camera-idle handling, it forwards each camera-idle event to the optional
 * cameraIdleListener, which callers can set or clear at any time.
 */
package app.map.renderer

import android.content.Context
import app.community.model.CommunityModel
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

class CommunityClusterManager(
    val context: Context,
    val map: GoogleMap
) : ClusterManager<CommunityModel>(context, map) {

    @JvmField var cameraIdleListener: CameraIdleListener? = null

    init {
        val communityRenderer: com.google.maps.android.clustering.view.DefaultClusterRenderer<CommunityModel> =
            CommunityMarkerRenderer(context, map, this)
        renderer = communityRenderer
    }

    override fun onCameraIdle() {
        // super runs first, so clustering has reacted to the new camera before the listener is
        // told.
        super.onCameraIdle()
        cameraIdleListener?.onCameraIdle()
    }

    interface CameraIdleListener {
        fun onCameraIdle()
    }

}
