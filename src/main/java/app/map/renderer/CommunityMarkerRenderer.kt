package app.map.renderer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.entity.House
import com.privovio.realestate.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import f.g.i.a.a.c

/**
 * Each House gets an icon built from its average price and name; each cluster gets an icon built
 * from the text of cluster.a().
 */
class CommunityMarkerRenderer(
    val context: Context,
    map: GoogleMap,
    clusterManager: c<House>
) : f.g.i.a.a.e.b<House>(context, map, clusterManager) {

    val communityIconFactory: f.g.i.a.f.b = f.g.i.a.f.b(context)
    val clusterIconFactory: f.g.i.a.f.b = f.g.i.a.f.b(context)
    var priceImageView: ImageView? = null
    var priceTextView: TextView? = null


    /**
     * Community and cluster icons each get their own inflated layout, so the two factories never
     * share a view.
     */
    init {
        // init communityView
        val communityView = View.inflate(context, R.layout.map_community_renderer, null)
        communityIconFactory.c(communityView)
        communityIconFactory.b(null)
        // init clusterView
        val clusterView = View.inflate(context, R.layout.map_community_cluster_renderer, null)
        clusterIconFactory.c(clusterView)
        clusterIconFactory.b(null)
        // Both views sit inside communityView, the same view handed to communityIconFactory.
        priceImageView = communityView.findViewById(com.facebook.R.id.image)
        priceTextView = communityView.findViewById(R.id.average_price_textView)
    }

    override fun l(item: House, markerOptions: MarkerOptions) {
        markerOptions.icon(createMarkerIcon(item))
        // The icon is set before super.l runs, so the options passed on already carry it.
        super.l(item, markerOptions)
    }

    override fun m(cluster: f.g.i.a.a.a<House>, markerOptions: MarkerOptions) {
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                clusterIconFactory.a(cluster.a().toString())
            )
        )
    }

    override fun n(item: House, marker: Marker) {
        // The icon is rebuilt each time, so a changed averagePrice shows on an existing marker.
        marker.setIcon(createMarkerIcon(item))
    }

    override fun o(
        cluster: f.g.i.a.a.a<House>,
        marker: Marker
    ) {
        marker.setIcon(
            BitmapDescriptorFactory.fromBitmap(
                clusterIconFactory.a(cluster.a().toString())
            )
        )
    }

    override fun p(cluster: f.g.i.a.a.a<House>): Boolean {
        return cluster.a() > 1
    }

    /**
     * Writes the shared priceTextView before drawing, so icons must be built one at a time. A null
     * averagePrice is shown as 0.
     */
    fun createMarkerIcon(item: House): BitmapDescriptor {
        item.averagePrice?.let { price ->
            priceTextView?.text = j1.y.a.M(price.toInt())
        } ?: run {
            priceTextView?.text = j1.y.a.M(0)
        }

        return BitmapDescriptorFactory.fromBitmap(communityIconFactory.a(item.name))
    }

}
