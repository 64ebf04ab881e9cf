package app.map.renderer

import android.content.Context
import app.model.entity.House
import com.google.android.gms.maps.GoogleMap
import f.g.i.a.a.c

class CommunityClusterManager(
    val context: Context,
    val map: GoogleMap
) : c<House>(context, map) {

    var cameraIdleListener: CameraIdleListener? = null

    init {
        val communityRenderer: f.g.i.a.a.e.b<House> =
            CommunityMarkerRenderer(context, map, this)
        // detach the current renderer, clear its markers and attach the community renderer
        e.f(null)
        e.g(null)
        c.a()
        b.a()
        e.i()
        // e is replaced only after the old renderer has been unhooked and its markers cleared.
        e = communityRenderer
        communityRenderer.c()
        e.f(k)
        e.b(null)
        e.h(null)
        e.g(j)
        e.a(null)
        e.d(null)
        b()
    }

    override fun onCameraIdle() {
        super.onCameraIdle()
        // Runs after super, and only if a listener has been set.
        cameraIdleListener?.onCameraIdle()
    }

    interface CameraIdleListener {
        fun onCameraIdle()
    }

}
