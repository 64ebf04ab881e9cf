/*
 * Shows a house location on a map with a circle of the search radius and a distance label. The
 * GoogleMap arrives asynchronously, so bind stores the model and position and draws only once the
 * map exists; onMapReady saves the map and replays bind with the stored values.
 */
package f.a.b.b.a.history.holder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import app.map.MapUtil
import ui.adapter.base.ItemViewHolder
import ui.estimate.history.model.HistoryHouseMapModel

class HouseMapViewHolder(
    itemView: View,
    private val onRangeClick: (() -> Unit)? = null
) : ItemViewHolder<HistoryHouseMapModel>(itemView), OnMapReadyCallback {

    private val mapView = itemView.findViewById<MapView>(R.id.map_content)
    private val distanceTextView = itemView.findViewById<TextView>(R.id.distance_textView)
    private val rangeControlTextView = itemView.findViewById<TextView>(R.id.range_control_textView)
    private var googleMap: GoogleMap? = null
    private var position: Int = 0
    private var model: HistoryHouseMapModel? = null

    init {
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    override fun bind(item: HistoryHouseMapModel, position: Int) {
        model = item
        this.position = position
        // Until onMapReady has run, googleMap is null and the whole block, including the label and
        // the click listener, is skipped.
        googleMap?.run {
            val text = itemView.context
                .getString(R.string.range_format)
                .format((item.rangeDistance / 1000).toDouble())
            distanceTextView.text = text

            rangeControlTextView.setOnClickListener {
                onRangeClick?.invoke()
            }

            item.latLng?.let { latLng ->
                mapView.isClickable = false

                val pair = item.rangeDistance.toDouble()
                // Ranges are checked in order, so a distance of exactly 500.0 takes 14.49; 800 or
                // 1000 takes 13.49, and anything above 1000 or below 0 takes 13.
                val zoom = when (pair) {
                    in 0.0..500.0 -> 14.49.toFloat()
                    in 500.0..1000.0 -> 13.49.toFloat()
                    else -> 13.toFloat()
                }
                this.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
                // Clearing after the camera move drops circles and markers from a previous model
                // before this one's are drawn.
                this.clear()
                val repoCircle = CircleOptions()
                    .center(this.cameraPosition.target)
                    .radius(pair)
                this.addCircle(
                    repoCircle
                        .fillColor(ContextCompat.getColor(itemView.context, R.color.dark_blue_alpha))
                        .strokeColor(Color.TRANSPARENT)
                )

                MapUtil.addMyHouseMarker(itemView.context, this, latLng)
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Requires bind to have run first; if the map is ready before any model was stored, this
        // throws.
        bind(model ?: throw NullPointerException(), position)
    }
}
