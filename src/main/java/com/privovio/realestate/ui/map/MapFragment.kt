/*
 * Shows a Google map whose centre circle sets the area the view model loads data for, and passes
 * taps, page results and permission results on to that view model. onCreate reads the mode from
 * the arguments, onCreateView binds the views, onViewCreated requests the map and attaches click
 * listeners and LiveData observers, and onMapReady configures the map, fetches data and opens any
 * page the arguments ask for. Every camera idle event runs updateMapCircle, which moves the
 * circle, recomputes its radius when the zoom changed and sends centre, zoom and radius to the
 * view model. Community mode adds a cluster manager for the map's markers.
 */
package com.privovio.realestate.ui.map

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.network.model.ResponseMapSimple
import com.privovio.realestate.ui.account.modle.UserInfo
import com.privovio.realestate.ui.estimate.EstimateActivity
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import com.privovio.realestate.ui.follow.FollowActivity
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.map.model.MapData
import com.privovio.realestate.ui.map.markerinfo.MarkerInfoActivity
import com.privovio.realestate.ui.search.SearchActivity
import com.privovio.realestate.view.base.BaseMapLoginFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager

import com.realestate.widget.popup.PopupDialogBuilder
import app.api.mutation.MainViewModel
import app.api.mutation.PageTarget
import app.dialog.DialogFactory
import app.map.renderer.CommunityClusterManager
import app.ui.binding.MapInfoBinding
import app.core.main.databinding.MapInfoCardBinding
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.forum.ForumSearchFrom
import domain.source.FilterViewEvent
import domain.source.MapDisplayMode
import domain.source.MapFrom
import app.analytics.search.SearchEnterEvent
import app.filter.ui.FilterDialogFragment
import app.community.model2.ForumCommunity
import app.map.info.DistanceRangeFragment
import app.map.info.FilterRefreshListener
import app.map.info.MapStateObserver
import app.map.info.InfoCardPresenter
import app.map.info.MapDataObserver
import app.map.info.MapShareBundleObserver
import app.map.info.MapViewModel
import app.core.main.ui.map.MarkerObserver
import app.map.info.LocationListObserver
import app.map.info.MapDistanceObserver
import app.map.overlay.animation.MapOverlayAnimator
import app.community.model.CommunityModel
import app.community.model.MapUiState
import app.community.model.MarkerInfo
import app.map.MapUtil


import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import permissions.dispatcher.PermissionUtils

import unnamed.MapClickListener
import unnamed.MapObserver
import unnamed.StoreFeedbackTrackAction

import kotlin.math.pow
import app.log.Logger
import android.util.Log

/**
 * Also Parcelable through the companion CREATOR; writeToParcel and MapFragmentCreator at the end
 * carry no field values.
 */
class MapFragment : BaseMapLoginFragment() {
    companion object {
        /**
         * Argument key read in onCreate; its int value is compared with the switch-type getters
         * below.
         */
        fun bundleKeyType(): String {
            return "BUNDLE_KEY_TYPE"
        }

        /**
         * Argument key for the community id consumed once in onMapReady.
         */
        fun bundleKeyAptId(): String {
            return "BUNDLE_KEY_APTID"
        }

        /**
         * Argument key for the article id; it only takes effect when the apt id is also present.
         */
        fun bundleKeyArticle(): String {
            return "BUNDLE_KEY_ARTICLE"
        }

        /**
         * Switch-type values map to modes in onCreate: 0 gives Loading, 1 gives Idle, and anything
         * else gives Dismissed.
         */
        fun getSwitchTypeNear(): Int {
            return 0
        }

        fun getSwitchTypeCommunity(): Int {
            return 1
        }

        fun getSwitchTypeAverage(): Int {
            return 2
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MapFragment?> = MapFragmentCreator()
    }

    private var _binding: MapInfoBinding? = null
    /**
     * Throws if read before onCreateView has built the binding or after onDestroyView has cleared
     * it.
     */
    val binding: MapInfoBinding
        get() = _binding!!
    var googleMap: GoogleMap? = null
    var mapCircle: Circle? = null
    /**
     * One-shot flag: set before a camera move the fragment starts itself, then consumed by the
     * next updateMapCircle so that move does not reset the search field or the nearby button.
     */
    private var ignoreCameraIdle = false
    var clusterManager: CommunityClusterManager? = null
    var communityTipAnimator: MapOverlayAnimator? = null
    /**
     * Set in onCreate before any other use; switchToCommunityMap and onMapReady change it later.
     */
    lateinit var mapSwitchType: MapUiState
    /**
     * Created in onCreateView together with the binding.
     */
    lateinit var mapInfoCardManager: InfoCardPresenter
    /**
     * Consumed by onUserInfoReceived, which clears whichever flag it handles.
     */
    var pendingLoginCheck: Boolean = false
    var pendingLogoutCheck: Boolean = false

    @JvmField val TAG: String = MapFragment::class.java.simpleName
    val viewModel: MapViewModel by inject()
    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so tab changes and refreshes
     * made here reach other fragments of the same activity.
     */
    private val sharedViewModel: MainViewModel by sharedViewModel<MainViewModel>()

    /**
     * Last zoom updateMapCircle applied to the circle; the radius is recomputed only when the
     * camera zoom differs from this value.
     */
    var currentZoom: Float = 15f

    //region actions
    val apiClient = inject<DialogFactory>()
    //endregion


    private var aptId: String = ""
    private var articleId: String = ""

    //region Map Click Action
    fun gotoFollowPage() {
        // Only starts the follow list; nothing here checks login first.
        Logger.log(Log.DEBUG, TAG, "gotoFollowPage")

        FollowActivity.start(requireContext())
    }

    fun showFeedbackForm() {
        // Builds and shows the store or feedback popup; the two button listeners come from
        // StoreFeedbackTrackAction.
        PopupDialogBuilder(parentFragmentManager).apply {
            imageRes = R.drawable.pop_appstore
            buttonTextColorRes = R.color.white
            buttonBackgroundColorRes = R.color.color_dda255
            webViewUri = "https://feedback.example/form"
            topButtonOnClickListener = StoreFeedbackTrackAction.appStoreAction
            bottomButtonOnClickListener = StoreFeedbackTrackAction.suggestionAction
        }.show()
    }

    fun showGuideDialog() {
        // Tracks that the filter was opened and then shows the filter dialog;
        // FilterRefreshListener holds this fragment so it can refresh the map after filtering.
        AnalyticsTracker.instance.trackFilterOpen(MapFrom.MAP)
        FilterDialogFragment(FilterRefreshListener(this)).show(
            childFragmentManager,
            DistanceRangeFragment::class.java.simpleName
        )
    }

    /**
     * Does nothing when no EstimateListFragment is registered under its class name in the
     * activity's fragment manager.
     */
    private fun refreshEstimatePage() {
        Logger.log(Log.DEBUG, TAG, "refreshEstimatePage")
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(
            EstimateListFragment::class.java.simpleName
        )
        if (fragment != null) (fragment as EstimateListFragment).refresh()
    }

    fun enableMyLocation() {
        // Turns on the blue location dot only when it is off, so repeated calls do not set it
        // again.
        googleMap?.run {
            if (!isMyLocationEnabled) {
                isMyLocationEnabled = true
            }
        }
        viewModel.fetchUserLocation(true, mapSwitchType)
        resetSearchField()
        binding.nearbyConstraintLayout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_map_near_icon_on)
        // Set last so the camera move that fetchUserLocation starts keeps the highlighted nearby
        // button and empty search field on its first idle.
        ignoreCameraIdle = true
    }

    /**
     * Called on every camera idle, from either idle listener. It keeps the circle on the camera
     * target, updates the radius from the zoom, sends the new area to the view model, and hides
     * the zoom-in hint once the circle is small enough.
     */
    fun updateMapCircle() {
        Logger.log(Log.DEBUG, TAG, "setMapCircleCenter")

        // Reset other part of UI.
        if (ignoreCameraIdle) {
            ignoreCameraIdle = false
        } else {
            resetSearchField()
            binding.nearbyConstraintLayout.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_map_near_icon_off)
        }

        // Update the circle position and zoom.
        val map = googleMap ?: return
        // Returns early until onMapReady has a map and something has created mapCircle; the search
        // field may still have been reset above.
        val circle = mapCircle ?: return
        binding.infoCardView.followButton.isEnabled = true
        binding.infoCardView.followButton.text = getString(R.string.follow)
        circle.center = map.cameraPosition.target
        if (currentZoom != map.cameraPosition.zoom) {
            currentZoom = map.cameraPosition.zoom
            // Example: zoom 15 gives 2^6 × 1128.49722 × 0.0077 ≈ 556.1 and zoom 14 gives ≈ 1112.2,
            // so each zoom step out doubles the radius.
            circle.radius =
                2.0.pow((21 - currentZoom).toDouble()) * 1128.49722 * 0.0077

            viewModel.setMapCenter(
                circle.center,
                map.cameraPosition.zoom,
                circle.radius,
                true,
                mapSwitchType
            )

        } else viewModel.setMapCenter(
            circle.center,
            map.cameraPosition.zoom,
            circle.radius,
            uiState = mapSwitchType
        )

        // Example: zoom 13 gives a radius of about 2224.5 and passes this check; zoom 12 gives
        // about 4449 and does not, so the hint is hidden only from about zoom 13 upward.
        if (circle.radius < 2500.0) {
            // The tip animation is dismissed only in Loading mode; in the other modes only the
            // lookup hint is hidden.
            if (mapSwitchType == MapUiState.Loading)
                communityTipAnimator?.dismissTip()
            setLookupVisible(false)
            if (viewModel.nonMemberLiveData.value == true) {
                AnalyticsTracker.instance.track(FilterViewEvent())
            }
        }
    }
    //endregion

    //region Activity Result Action
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 7 carries four result codes from one picker; request code 2 sends either a
        // plain refresh (99) or a new map config with a distance.
        when (requestCode) {
            // 選擇器回傳結果
            7 -> {
                when (resultCode) {
                    1 -> {
                        // Result 1 needs the intent's extras; without them nothing changes, not
                        // even ignoreCameraIdle.
                        if (data == null) return
                        // The recentre below moves the camera, so the next idle keeps the address
                        // shown in the search field.
                        ignoreCameraIdle = true
                        val location: LatLng? = data.getParcelableExtra("latlng")
                        val address = data.getStringExtra("address")
                        // The zoom is fixed at 15; this happens even when the "latlng" extra is
                        // missing and location is null.
                        viewModel.setMapCenter(
                            location,
                            15F,
                            uiState = mapSwitchType
                        )
                        if (address != null) {
                            binding.searchTextView.text = address
                            binding.searchIcon.setImageResource(R.drawable.ic_icon_distance_cancel)
                            // The tag records which icon is showing so that other code can tell
                            // the search field is in cancel state.
                            binding.searchIcon.tag = R.drawable.ic_icon_distance_cancel

                            // The my-house marker is added only when the returned address text
                            // matches the my_house string exactly.
                            if (address == requireContext().getString(R.string.my_house) && location != null
                            ) {
                                MapUtil.addMyHouseMarker(requireContext(), googleMap, location)
                                refreshEstimatePage()
                            }
                        }
                    }
                    2 -> {
                        // Reloads the user's house, refreshes the estimate list and switches the
                        // shared tab to the estimate page before looking at any returned house.
                        viewModel.fetchMyHouse()
                        refreshEstimatePage()
                        sharedViewModel.setTabItem(PageTarget.EstimatePage)

                        if (data != null) {
                            val houseData: HouseData? =
                                data.getParcelableExtra("BUNDLE_HOUSE_DATA")
                            Logger.log(Log.DEBUG, TAG, "houseData:${houseData}")
                            if (houseData != null) {
                                // A missing buildingsId is passed on as an empty string.
                                val buildingId: String = houseData.buildingsId ?: ""
                                Logger.log(Log.DEBUG, TAG, "openEstimateBuilding:$buildingId")
                                val fragment: Fragment? =
                                    requireActivity().supportFragmentManager.findFragmentByTag(
                                        EstimateListFragment::class.java.simpleName
                                    )
                                // EstimateActivity opens only while the estimate list fragment is
                                // registered; it uses that fragment's activity as its context.
                                if (fragment != null) {
                                    (fragment as EstimateListFragment).requireActivity()
                                        .run { EstimateActivity.launch(this, buildingId) }
                                }
                            }
                        }
                    }
                    // Same reload as result 9, and it also asks the shared view model to refresh.
                    3 -> {
                        viewModel.fetchMyHouse()
                        refreshEstimatePage()
                        sharedViewModel.refreshData()
                    }
                    9 -> {
                        viewModel.fetchMyHouse()
                        refreshEstimatePage()
                    }
                    else -> return
                }
            }
            2 -> {
                when (resultCode) {
                    99 -> {
                        viewModel.refresh(mapUiState = mapSwitchType)
                    }
                    else -> {
                        if (data != null) {
                            val mapInfo =
                                data.getParcelableExtra<ResponseMapSimple>("extra_result_map_info")
                            viewModel.setMapSimple(mapInfo)
                            // If the distance extra is missing, the range defaults to 500.0.
                            val distance =
                                data.getDoubleExtra("extra_result_map_distance", 500.0)
                            viewModel.setMapRange(distance)
                        }
                    }
                }
            }
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required; a fragment created without them fails here before any view
        // exists.
        val bundle = arguments ?: throw Exception("need MapSwitchType arguments.")
        // A missing type key reads as 0 through Bundle.getInt, so it gives Loading.
        mapSwitchType = when (bundle.getInt(bundleKeyType())) {
            getSwitchTypeNear() -> MapUiState.Loading
            getSwitchTypeCommunity() -> MapUiState.Idle
            else -> MapUiState.Dismissed
        }
        Logger.log(Log.DEBUG, TAG, "onCreate:$mapSwitchType")

        // Missing ids become empty strings, which onMapReady treats as nothing to open.
        aptId = bundle.getString(bundleKeyAptId(), "")
        articleId = bundle.getString(bundleKeyArticle(), "")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are bound one by one; if any is missing, control leaves the run block with
        // missingId still naming that view.
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        // ID of the first required view that is missing from the layout.
        var missingId = R.id.community_constraintLayout
        // A normal finish returns binding.root from onCreateView itself; only a return@run reaches
        // the throw below.
        run {
            val communityConstraintLayout =
                view.findViewById<ConstraintLayout>(R.id.community_constraintLayout) ?: return@run
            missingId = R.id.community_imageView
            val communityImageView =
                view.findViewById<ImageView>(R.id.community_imageView) ?: return@run
            missingId = R.id.community_tip_textView
            val communityTipTextView =
                view.findViewById<TextView>(R.id.community_tip_textView) ?: return@run
            missingId = R.id.filter_textView
            val filterTextView = view.findViewById<TextView>(R.id.filter_textView) ?: return@run
            missingId = R.id.follow_frameLayout
            val followFrameLayout =
                view.findViewById<FrameLayout>(R.id.follow_frameLayout) ?: return@run
            missingId = R.id.info_cardView
            val infoCardView = view.findViewById<View>(R.id.info_cardView) ?: return@run
            // The info card's inner views are bound through their own generated binding.
            val infoCardBinding = MapInfoCardBinding.bind(infoCardView)
            missingId = R.id.lookup_FrameLayout
            val lookupFrameLayout =
                view.findViewById<FrameLayout>(R.id.lookup_FrameLayout) ?: return@run
            missingId = R.id.lookup_textView
            val lookupTextView = view.findViewById<TextView>(R.id.lookup_textView) ?: return@run
            missingId = R.id.map
            val mapContainer = view.findViewById<FragmentContainerView>(R.id.map) ?: return@run
            missingId = R.id.map_circle_view
            val mapCircleView = view.findViewById<View>(R.id.map_circle_view) ?: return@run
            missingId = R.id.map_item_left_guideline
            val mapItemLeftGuideline =
                view.findViewById<Guideline>(R.id.map_item_left_guideline) ?: return@run
            missingId = R.id.map_item_right_guideline
            val mapItemRightGuideline =
                view.findViewById<Guideline>(R.id.map_item_right_guideline) ?: return@run
            missingId = R.id.nearby_constraintLayout
            val nearbyConstraintLayout =
                view.findViewById<ConstraintLayout>(R.id.nearby_constraintLayout) ?: return@run
            missingId = R.id.nearby_textView
            val nearbyTextView = view.findViewById<ImageView>(R.id.nearby_textView) ?: return@run
            missingId = R.id.search_content
            val searchContent = view.findViewById<LinearLayout>(R.id.search_content) ?: return@run
            missingId = R.id.search_icon
            val searchIcon = view.findViewById<ImageView>(R.id.search_icon) ?: return@run
            missingId = R.id.search_textView
            val searchTextView = view.findViewById<TextView>(R.id.search_textView) ?: return@run
            missingId = R.id.switch_title_textView
            val switchTitleTextView =
                view.findViewById<TextView>(R.id.switch_title_textView) ?: return@run
            _binding = MapInfoBinding(
                view as ConstraintLayout, communityConstraintLayout,
                communityImageView, communityTipTextView, filterTextView, followFrameLayout,
                infoCardBinding, lookupFrameLayout, lookupTextView, mapContainer, mapCircleView,
                mapItemLeftGuideline, mapItemRightGuideline, nearbyConstraintLayout,
                nearbyTextView, searchContent, searchIcon, searchTextView, switchTitleTextView
            )
            // The presenter is built from the new binding, so it is rebuilt each time the view is
            // created again.
            mapInfoCardManager = InfoCardPresenter(binding)
            return binding.root
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The animator keeps references to these views, and setUpTipTracking in
        // switchToCommunityMap uses it.
        communityTipAnimator = MapOverlayAnimator(
            binding.filterTextView,
            binding.communityConstraintLayout,
            binding.nearbyConstraintLayout,
            binding.infoCardView.infoCardView,
            binding.mapCircleView,
            binding.communityTipTextView,
            binding.followFrameLayout
        )
        // Each view gets its own MapClickListener with a distinct index, 0 to 8; the index is what
        // tells the shared listener which control was tapped.
        binding.filterTextView.setOnClickListener(MapClickListener(0, this))
        binding.nearbyConstraintLayout.setOnClickListener(MapClickListener(1, this))
        binding.searchContent.setOnClickListener(MapClickListener(2, this))
        binding.infoCardView.infoCardView.setOnClickListener(MapClickListener(3, this))
        binding.lookupFrameLayout.setOnClickListener(MapClickListener(4, this))
        binding.searchIcon.setOnClickListener(MapClickListener(5, this))
        binding.communityConstraintLayout.setOnClickListener(MapClickListener(6, this))
        binding.followFrameLayout.setOnClickListener(MapClickListener(7, this))
        binding.infoCardView.followButton.setOnClickListener(MapClickListener(8, this))
        // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding they write to.
        sharedViewModel.shareBundle.observe(viewLifecycleOwner, MapShareBundleObserver(this))
        viewModel.markers.observe(viewLifecycleOwner, MarkerObserver(this))
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, MapStateObserver(this))
        viewModel.mapDataLiveData.observe(viewLifecycleOwner, MapDataObserver(this))
        viewModel.tooFarLiveData.observe(viewLifecycleOwner, MapObserver(0, this))
        viewModel.userBuildingLatLngsLiveData.observe(viewLifecycleOwner, LocationListObserver(this))
        viewModel.nonMemberLiveData.observe(viewLifecycleOwner, MapObserver(1, this))
        viewModel.radiusLiveData.observe(viewLifecycleOwner, MapDistanceObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view tree be released; any binding access after this
        // throws.
        _binding = null
    }

    //region GoogleMaps Callback
    override fun onMapReady(map: GoogleMap) {
        // Rotation and the built-in toolbar and location button are turned off, and zoom is held
        // between 10 and 22.
        googleMap = map.apply {
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            setMaxZoomPreference(22F)
            setMinZoomPreference(10F)
            mapType = GoogleMap.MAP_TYPE_TERRAIN
        }
        // Community mode must be set up once the map exists, because switchToCommunityMap builds
        // the cluster manager around this map.
        if (mapSwitchType == MapUiState.Idle){
            switchToCommunityMap()
        }
        viewModel.fetchUserLocation()
        viewModel.fetchMyHouse()

        // Dismissed is a start-up request to open search first; the mode becomes Loading before
        // the page opens, so later code sees Loading.
        when (mapSwitchType) {
            MapUiState.Dismissed -> {
                mapSwitchType = MapUiState.Loading
                openSearchPage()
            }
            else->{
            }
        }

        // The first data load uses the camera target; if no circle exists yet, the radius falls
        // back to 500.0.
        viewModel.fetchData(
            LatLng(
                map.cameraPosition.target.latitude,
                map.cameraPosition.target.longitude
            ),
            mapCircle?.radius ?: 500.0,
            mapSwitchType
        )

        // This runs after the Idle branch above, so this listener is the one in place when
        // onMapReady returns.
        map.setOnCameraIdleListener(googleCameraIdleListener)

        // During a drag only the circle follows the camera; the area is sent to the view model on
        // idle.
        map.setOnCameraMoveListener(object : GoogleMap.OnCameraMoveListener {
            override fun onCameraMove() {
                mapCircle?.center = map.cameraPosition.target
            }
        })

        map.setOnMarkerClickListener(markerClickListener)

        Logger.log(Log.DEBUG, TAG, "handleBundleKey")
        // With both ids set, the article is opened directly under request code 99. With only aptId
        // set, the community page opens. Either way the ids are cleared so a later onMapReady does
        // not open the page again.
        if(articleId.isNotEmpty() && aptId.isNotEmpty()){
            Logger.log(Log.DEBUG, TAG, "openCommunityByArticleId:${aptId}, ${articleId}")
            val activity = requireActivity()
            val intent = Intent(activity, ForumActivity::class.java)
                .putExtra("FORUM_ID_EXTRA_KEY", ForumCommunity(aptId, ""))
                .putExtra("FORUM_ARTICLE_ID_EXTRA_KEY", articleId)
            activity.startActivityForResult(intent, 99)
            aptId = ""
            articleId = ""
        }
        else if(aptId.isNotEmpty()) {
            Logger.log(Log.DEBUG, TAG, "openCommunityById:${aptId}")
            // startForResult is called on the activity, not this fragment, so the result goes to
            // the activity's onActivityResult.
            ForumActivity.startForResult(requireActivity(), ForumCommunity(aptId, ""))
            aptId = ""
        }
    }
    //endregion

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Result of the location permission request.
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                enableMyLocation()
            } else {
                Toast.makeText(
                    requireContext(),
                    "\u7121\u6cd5\u53d6\u5f97\u4f4d\u7f6e\u8cc7\u8a0a",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    //region UI
    fun setLookupVisible(visible: Boolean) {
        // Hides with GONE, so the frame takes up no layout space.
        binding.lookupFrameLayout.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The text follows the mode even when the frame is hidden, so it is correct the next time
        // it is shown.
        if (mapSwitchType == MapUiState.Idle)
            binding.lookupTextView.text = getString(R.string.map_center_lookup_community)
        else
            binding.lookupTextView.text = getString(R.string.map_center_lookup)
    }


    /**
     * Puts the search field back to its idle state; the tag matches the icon, as in the
     * search-result branch of onActivityResult.
     */
    fun resetSearchField() {
        binding.searchTextView.text = ""
        binding.searchIcon.setImageResource(R.drawable.ic_icon_search)
        binding.searchIcon.tag = R.drawable.ic_icon_search
    }
    //endregion

    //region Listeners
    private val clusterItemClickListener =
        ClusterManager.OnClusterItemClickListener<CommunityModel> { targetItem ->
            Logger.log(Log.DEBUG, TAG, "cluster item click:$targetItem")
            AnalyticsTracker.instance.trackForumSearchFrom(ForumSearchFrom.MAP_APT_CLICK)
            ForumActivity.startForResult(
                requireActivity(),
                ForumCommunity(targetItem.id ?: "", targetItem.communityName ?: "")
            )

            // Returning true consumes the click, so the cluster manager does no default handling.
            true
        }

    // Zoom into the current cluster.
    private val clusterClickListener =
        ClusterManager.OnClusterClickListener<CommunityModel> { targetCluster ->
            Logger.log(Log.DEBUG, TAG, "OnClusterClickListener.")
            // The new zoom grows with the current one: zoom 14 gives 14^1.05 ≈ 16.0, and 18 is
            // used only when no map or camera zoom is available.
            val loc = targetCluster?.position
            val cameraZoom = googleMap?.cameraPosition?.zoom
            val zoomLevel = when {
                cameraZoom != null -> {
                    cameraZoom.pow(1.05f)
                }
                else -> 18f
            }
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    loc,
                    zoomLevel
                )
            )
            // Consumes the click so only this zoom animation runs.
            true
        }
    //endregion

    //region MarkerClick
    val markerClickListener = GoogleMap.OnMarkerClickListener { marker ->
        Logger.log(Log.DEBUG, TAG, "onMapMarkerClickListener.")
        when (marker.tag) {
            null -> {
                googleMap?.let {
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            marker.position,
                            15f
                        ),
                    )
                }
            }
            is MarkerInfo -> startActivity(Intent(requireContext(), MarkerInfoActivity::class.java)
                .putExtra("extra_record_id", (marker.tag as MarkerInfo).recordId)
                .putExtra("extra_is_high", (marker.tag as MarkerInfo).title == getString(R.string.map_marker_info_title_high)))
        }
        // Every marker click returns true, including tags of other types, so Google Maps never
        // runs its default camera move and info window.
        true
    }
    //endregion

    //region Search
    fun openSearchPage() {
        AnalyticsTracker.instance.track(SearchEnterEvent())

        // Search starts with the current map data, or with an empty MapData when none has arrived
        // yet.
        if(viewModel.mapDataLiveData.value != null){
            SearchActivity.startForResult(
                this,
                viewModel.mapDataLiveData.value!!
            )
        }
        else{
            SearchActivity.startForResult(
                this,
                MapData()
            )
        }
    }

    //endregion

    // region Cluster Manager
    fun resetClusterManager() {
        // Clearing and then clustering again removes the rendered markers, not just the stored
        // items.
        clusterManager?.clearItems()
        clusterManager?.cluster()
    }
    // endregion

    //region Auxiliary functions.
    fun switchToCommunityMap() {
        mapSwitchType = MapUiState.Idle
        requireActivity().run {
            if (this is MainActivity)
                this.updateMapSwitchType(mapSwitchType)
        }
        // 紀錄切換到社區模式
        AnalyticsTracker.instance.trackMapDisplayMode(MapDisplayMode.APARTMENT_COMPLEX)
        // 更換模式圖標
        binding.communityConstraintLayout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_btn_change_bl)
        binding.communityImageView.setImageResource(R.drawable.icon_change_bl)

        // 更換文字敘述
        binding.switchTitleTextView.text = getString(R.string.main_map_average)

        // 是否需要顯示 (!!!引導提示設計!!!)
        if (binding.lookupFrameLayout.visibility != View.VISIBLE) {
            binding.communityTipTextView.visibility = View.VISIBLE
        }

        // 不再顯示 "地圖放大一點，顯示範圍內大樓。"
        binding.lookupFrameLayout.visibility = View.GONE

        // 清空 Cluster
        resetClusterManager()

        // 標記離開模式的中心點.
        mapCircle?.let {
            // Skipped when no circle exists yet; onMapReady's fetchData covers that case at
            // start-up.
            viewModel.setMapCenter(
                it.center,
                currentZoom,
                it.radius,
                true,
                MapUiState.Idle
            )
        }

        //設定社區模式的 Cluster
        googleMap?.let { map ->
            clusterManager = CommunityClusterManager(requireContext(), map)
            clusterManager?.run {
                cameraIdleListener = clusterCameraIdleListener
                setOnClusterClickListener(clusterClickListener)
                setOnClusterItemClickListener(clusterItemClickListener)
            }
            map.setOnCameraIdleListener(clusterManager)
        }

        communityTipAnimator?.setUpTipTracking()
    }
    //endregion

    //region other agents.
    private val clusterCameraIdleListener = object : CommunityClusterManager.CameraIdleListener {
        override fun onCameraIdle() {
            Logger.log(Log.DEBUG, TAG, "onCameraIdle")
            updateMapCircle()
        }
    }

    /**
     * Idle listener for the plain map; it does the same circle update as the cluster path.
     */
    val googleCameraIdleListener =
        GoogleMap.OnCameraIdleListener {
            Logger.log(Log.DEBUG, TAG, "googleMapIdleListener")
            updateMapCircle()
        }
    //endregion

    //region User Info Listener
    override fun onUserInfoReceived(userInfo: UserInfo?) {
        // Only one pending action runs per call, and login comes first; the logout flag stays set
        // if both were set.
        when {
            pendingLoginCheck -> {
                pendingLoginCheck = false
                viewModel.onRadiusFollowClick()
            }
            pendingLogoutCheck -> {
                pendingLogoutCheck = false
                viewModel.followListClick()
            }
        }

        // The user info reaches the host only when it is a MainActivity; otherwise it is ignored.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).updateUserInfo(userInfo)
        }
    }
    //endregion

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker value is written, so no state of this fragment goes into the parcel.
        parcel.writeInt(1)
    }
    class MapFragmentCreator : Parcelable.Creator<MapFragment?> {
        override fun createFromParcel(parcel: Parcel): MapFragment? {
            // Any non-zero marker gives a new, empty MapFragment; zero gives null.
            return if(parcel.readInt() != 0) MapFragment() else null
        }

        /**
         * Creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MapFragment?> {
            return arrayOfNulls<MapFragment>(size)
        }
    }
}
