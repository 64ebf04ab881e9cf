/*
 * Wraps one community record (coordinates, name, link, price, source, id) as an item the Maps
 * clustering library can group and draw, using the position as the marker location and the
 * community name as its title.
 */
package app.community.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class CommunityModel(
    val mPosition: LatLng,
    val communityName: String?,
    val sourceUrl: String?,
    val price:Int?,
    val source:String?,
    val id: String?
) : ClusterItem {
    override fun getPosition(): LatLng {
        return mPosition
    }

    override fun getTitle(): String? {
        return communityName
    }

    override fun getSnippet(): String? {
        // No snippet is given, so the marker carries only the community name as text.
        return null
    }

    /**
     * Null keeps the renderer's default stacking order.
     */
    override fun getZIndex(): Float? {
        return null
    }

}
