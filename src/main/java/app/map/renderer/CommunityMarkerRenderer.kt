/*
 * Draws CommunityModel markers and clusters on a GoogleMap with two IconGenerators, each given its
 * own layout inflated once in init. Icons are built both when markers are first created and when
 * existing markers are updated, so the two paths must stay in step. Only groups of two or more
 * items are drawn as clusters.
 */
package app.map.renderer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.community.model.CommunityModel
import com.privovio.realestate.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager

/**
 * Each community gets an icon built from its average price and name; each cluster gets an icon built
 * from the text of cluster.size.
 */
class CommunityMarkerRenderer(
    val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<CommunityModel>
) : com.google.maps.android.clustering.view.DefaultClusterRenderer<CommunityModel>(context, map, clusterManager) {

    val communityIconFactory: com.google.maps.android.ui.IconGenerator = com.google.maps.android.ui.IconGenerator(context)
    val clusterIconFactory: com.google.maps.android.ui.IconGenerator = com.google.maps.android.ui.IconGenerator(context)
    /**
     * Views inside the community layout, kept so createMarkerIcon can change the price before each
     * makeIcon call.
     */
    var priceImageView: ImageView? = null
    var priceTextView: TextView? = null


    /**
     * Each generator owns its own inflated layout, and the null background leaves only that layout
     * in the bitmap.
     */
    init {
        // init communityView
        val communityView = View.inflate(context, R.layout.map_community_renderer, null)
        communityIconFactory.setContentView(communityView)
        communityIconFactory.setBackground(null)
        // init clusterView
        val clusterView = View.inflate(context, R.layout.map_community_cluster_renderer, null)
        clusterIconFactory.setContentView(clusterView)
        clusterIconFactory.setBackground(null)
        priceImageView = communityView.findViewById(R.id.image)
        priceTextView = communityView.findViewById(R.id.average_price_textView)
    }

    override fun onBeforeClusterItemRendered(item: CommunityModel, markerOptions: MarkerOptions) {
        // The icon is set on the options before the default handling runs.
        markerOptions.icon(createMarkerIcon(item))
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    /**
     * The cluster icon shows the item count, e.g. a cluster of 12 items shows 12.
     */
    override fun onBeforeClusterRendered(cluster: com.google.maps.android.clustering.Cluster<CommunityModel>, markerOptions: MarkerOptions) {
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                clusterIconFactory.makeIcon(cluster.size.toString())
            )
        )
    }

    override fun onClusterItemUpdated(item: CommunityModel, marker: Marker) {
        // The icon is rebuilt each time, so a changed price shows on an existing marker.
        marker.setIcon(createMarkerIcon(item))
    }

    /**
     * Keeps an existing cluster marker's count current when its membership changes.
     */
    override fun onClusterUpdated(
        cluster: com.google.maps.android.clustering.Cluster<CommunityModel>,
        marker: Marker
    ) {
        marker.setIcon(
            BitmapDescriptorFactory.fromBitmap(
                clusterIconFactory.makeIcon(cluster.size.toString())
            )
        )
    }

    /**
     * A size of 1 falls back to the item's own marker, so any two nearby communities merge into
     * one cluster.
     */
    override fun shouldRenderAsCluster(cluster: com.google.maps.android.clustering.Cluster<CommunityModel>): Boolean {
        return cluster.size > 1
    }

    /**
     * Writes the shared priceTextView before drawing, so icons must be built one at a time. A null
     * price is shown as 0.
     */
    fun createMarkerIcon(item: CommunityModel): BitmapDescriptor {
        item.price?.let { price ->
            priceTextView?.text = j1.y.AppUi.priceText(price.toInt())
        } ?: run {
            priceTextView?.text = j1.y.AppUi.priceText(0)
        }

        // The price was written into the layout above and the name is passed to makeIcon, so both
        // appear in a single bitmap.
        return BitmapDescriptorFactory.fromBitmap(communityIconFactory.makeIcon(item.communityName))
    }

}
