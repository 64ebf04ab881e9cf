/*
 * A tutorial map screen that hosts a Google map, a circle overlay and a community cluster manager,
 * and reports the camera to MapViewModel. onCreate builds the overlay animator from the included
 * map views and wires the step and location buttons to TutorialClickListener by index. It then
 * observes the circle, UI-state and too-far LiveData, and requests the map asynchronously.
 * onMapReady stores the map, keeps the circle centred while the camera moves, and asks for the
 * user's location. On each camera idle, updateMapCircle sends the centre, zoom and radius to the
 * view model. A cluster tap zooms in one level; a community tap opens the forum tutorial and
 * finishes this screen.
 */
package com.privovio.realestate.ui.tutorial.map

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.community.model.CommunityModel
import app.community.model.MapUiState
import app.community.model2.ForumCommunity
import app.map.info.MapViewModel
import app.map.overlay.animation.MapOverlayAnimator
import app.map.renderer.CommunityClusterManager
import app.tutorial.map.MapCircleObserver
import app.tutorial.map.MapOutOfRangeObserver
import app.tutorial.map.MapStateObserver
import app.tutorial.map.PriceInfoCard
import com.privovio.realestate.databinding.TutorialMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.ClusterManager
import com.privovio.realestate.R
import com.privovio.realestate.ui.tutorial.forum.TutorialForumActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TutorialClickListener

/**
 * Map tutorial: step 1 shows the average price around the user, step 2 switches to the community
 * map, step 3 asks to pick a community, which opens the forum tutorial.
 */
class TutorialMapActivity : AppCompatActivity(), OnMapReadyCallback {

    @JvmField
    val tag: String = TutorialMapActivity::class.java.simpleName

    val TAG: String get() = tag

    lateinit var binding: TutorialMapBinding

    val mapViewModel: MapViewModel by viewModel()

    @JvmField
    var mapUiState: MapUiState = MapUiState.Loading

    val mapSwitchType: MapUiState get() = mapUiState

    @JvmField
    var googleMap: GoogleMap? = null

    /**
     * The last camera zoom, 15 until the first idle. A cluster tap zooms to this plus one, so 15
     * becomes 16.
     */
    @JvmField
    var zoomLevel: Float = 15f

    @JvmField
    var mapCircle: Circle? = null

    var circle: Circle?
        get() = mapCircle
        set(value) {
            mapCircle = value
        }

    @JvmField
    var clusterManager: ClusterManager<CommunityModel>? = null

    @JvmField
    var mapOverlayAnimator: MapOverlayAnimator? = null

    val overlayAnimator: MapOverlayAnimator? get() = mapOverlayAnimator

    @JvmField
    val cameraIdleListener = object : CommunityClusterManager.CameraIdleListener {
        override fun onCameraIdle() = updateMapCircle()
    }

    @JvmField
    val clusterClickListener = ClusterManager.OnClusterClickListener<CommunityModel> { cluster ->
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, zoomLevel + 1))
        // Returning true marks the click as handled, so the cluster library does nothing more with
        // it.
        true
    }

    /**
     * The last step: the picked community opens the forum tutorial.
     */
    @JvmField
    val clusterItemClickListener = ClusterManager.OnClusterItemClickListener<CommunityModel> { item ->
        startActivity(
            Intent(this, TutorialForumActivity::class.java).putExtra(
                TutorialForumActivity.FORUM_COMMUNITY,
                ForumCommunity(item.id ?: "", item.communityName ?: "")
            )
        )
        // finish removes the map tutorial from the back stack, so going back from the forum
        // tutorial does not return here.
        finish()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.includeMap) {
            mapOverlayAnimator = MapOverlayAnimator(
                filterTextView, communityConstraintLayout, nearbyConstraintLayout,
                binding.priceCard.root, mapCircleView, communityTipTextView, followFrameLayout
            )
            step1ImageView.setOnClickListener(TutorialClickListener(1, this@TutorialMapActivity))
            communityConstraintLayout.setOnClickListener(TutorialClickListener(2, this@TutorialMapActivity))
            // Starts disabled, so this click listener fires only once something enables the view.
            communityConstraintLayout.isEnabled = false
            locationImageView.setOnClickListener(TutorialClickListener(0, this@TutorialMapActivity))
        }
        with(mapViewModel) {
            mapDataLiveData.observe(this@TutorialMapActivity, MapCircleObserver(this@TutorialMapActivity))
            uiStateLiveData.observe(this@TutorialMapActivity, MapStateObserver(this@TutorialMapActivity))
            tooFarLiveData.observe(this@TutorialMapActivity, MapOutOfRangeObserver(this@TutorialMapActivity))
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnCameraIdleListener { updateMapCircle() }
        // During a move, only the circle's centre follows the camera. The view model hears nothing
        // until the camera is idle.
        map.setOnCameraMoveListener { mapCircle?.center = map.cameraPosition.target }
        mapViewModel.fetchUserLocation(true, mapUiState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 only. An empty grantResults, as from a cancelled request, skips the
        // location fetch, and so does any single denial.
        if (requestCode == 3 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            findMyLocation()
        }
    }

    fun findMyLocation() {
        mapViewModel.fetchUserLocation(true, mapUiState)
    }

    fun mapViewModel(): MapViewModel = mapViewModel

    /**
     * Each call wraps the price card binding in a new PriceInfoCard.
     */
    fun priceInfoCard() = PriceInfoCard(binding.priceCard)

    fun snackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Moves the circle to the camera's new position; the view model fetches again once the centre has moved far
     * enough (a fetch on every idle would loop, as each answer moves the camera).
     */
    private fun updateMapCircle() {
        // Before onMapReady, googleMap is null and the update is skipped.
        val map = googleMap ?: return
        zoomLevel = map.cameraPosition.zoom
        val target = map.cameraPosition.target
        mapCircle?.center = target
        // With no circle yet, a radius of 500.0 is sent.
        mapViewModel.setMapCenter(target, zoomLevel, mapCircle?.radius ?: 500.0, uiState = mapUiState)
    }

    companion object {
        @JvmStatic
        fun bindingOf(activity: TutorialMapActivity): TutorialMapBinding = activity.binding
    }
}
