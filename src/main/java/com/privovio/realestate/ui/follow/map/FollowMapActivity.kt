/*
 * Shows one followed location on a Google Map, built from a FollowMapModel passed in the launching
 * intent. onCreate reads the model first, inflates the view binding, requests the map
 * asynchronously, records an analytics event and labels the lookup button by type. onMapReady then
 * uses the same model to set up the map, centre it and draw a marker; the region-watch type also
 * gets a filled radius circle. The model must be assigned before onMapReady reads it, which holds
 * because getMapAsync is called only after the assignment. Type 0 is region watch, and any other
 * value takes the community path.
 */
package com.privovio.realestate.ui.follow.map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.TrackAptPositionEnterEvent
import f.a.b.x0.e.e.track.TrackScopePositionEnterEvent
import com.privovio.realestate.databinding.ActivityFollowMapBinding
import com.privovio.realestate.ui.follow.map.model.FollowMapModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import unnamed.FollowMapClickListener

class FollowMapActivity : AppCompatActivity(), OnMapReadyCallback {
    @JvmField val tag = FollowMapActivity::class.java.simpleName
    /**
     * Assigned in onCreate and read in onMapReady; touching it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var followMapModel: FollowMapModel
    lateinit var binding: ActivityFollowMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws at startup, so the activity never shows a map with no data.
        followMapModel =
            intent.getParcelableExtra(EXTRA_FOLLOW_KEY) ?: throw Exception("miss $EXTRA_FOLLOW_KEY extra key")
        binding = ActivityFollowMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later through onMapReady, by which point followMapModel is already set.
        mapFragment.getMapAsync(this)
        // do analytics
        if (followMapModel.type == FollowMapModel.REGION_WATCH_TYPE) {
            // 統計地區位置點進去
            AnalyticsTracker.instance.track(TrackScopePositionEnterEvent())
            // set text
            binding.lookupButton.text = getString(R.string.follow_map_radius_button)
        } else {
            // 社區
            AnalyticsTracker.instance.track(TrackAptPositionEnterEvent())
            // set text
            binding.lookupButton.text = getString(R.string.follow_map_community_button)
        }
        // Both clicks use the same listener class, told apart only by the first argument, 0 or 1.
        binding.imageView.setOnClickListener(FollowMapClickListener(0,this))
        binding.lookupButton.setOnClickListener(FollowMapClickListener(1,this))

    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        // Zoom is clamped to the range 10 to 22, so the starting zoom of 15 falls inside it.
        googleMap.maxZoomPreference = 22f
        googleMap.minZoomPreference = 10f
        googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
        val myLatLng = LatLng(followMapModel.lat, followMapModel.lng)
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                myLatLng,
                15f
            )
        )

        when (followMapModel.type) {
            FollowMapModel.REGION_WATCH_TYPE -> {
                // IconGenerator renders an inflated view into a bitmap. The nickname is put on the
                // view before makeIcon because the bitmap only captures the view's state at that
                // moment.
                val iconGenerator = IconGenerator(this)
                val regionView = View.inflate(this, R.layout.item_map_region_follow, null)
                val nicknameTextView = regionView.findViewById<TextView>(R.id.nickname_textView)
                nicknameTextView.text = followMapModel.nickName
                // Clearing the background leaves only the layout's own drawing in the marker.
                iconGenerator.setBackground(null)
                iconGenerator.setContentView(regionView)
                val myMarkerIcon = iconGenerator.makeIcon(followMapModel.nickName)
                googleMap.addMarker(
                    MarkerOptions()
                        .position(myLatLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(myMarkerIcon))
                )?.let {
                    it.tag = followMapModel.nickName
                }
                val circleOptions = CircleOptions()
                    .center(myLatLng)
                // The circle radius is in metres, so radius 500 becomes a 500.0 m circle. The
                // transparent stroke leaves only the fill visible.
                googleMap.addCircle(
                    circleOptions.radius(followMapModel.radius.toDouble())
                        .fillColor(ContextCompat.getColor(this, R.color.dark_blue_alpha))
                        .strokeColor(Color.TRANSPARENT)
                )
            }
            else -> {
                val iconGenerator = IconGenerator(this)
                val communityView = View.inflate(this, R.layout.map_community_renderer, null)
                // The community layout's average-price text view is reused to show the nickname.
                val nicknameTextView = communityView.findViewById<TextView>(R.id.average_price_textView)
                nicknameTextView.text = followMapModel.nickName
                iconGenerator.setBackground(null)
                iconGenerator.setContentView(communityView)
                val circleBitmap = iconGenerator.makeIcon(followMapModel.nickName)
                googleMap.addMarker(
                    MarkerOptions()
                        .position(myLatLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(circleBitmap))
                )?.let {
                    it.tag = followMapModel.nickName
                }
            }
        }
    }
    companion object {
        const val EXTRA_FOLLOW_KEY = "EXTRA_FOLLOW_KEY"
    }
}
