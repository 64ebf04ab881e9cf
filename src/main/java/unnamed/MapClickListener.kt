/*
 * Dispatches clicks on the map screen to one of nine behaviours selected by action, each casting
 * fragment to MapFragment. Most branches log, then change state held by the fragment:
 * mapSwitchType, mapCircle, communityTipAnimator, the cluster manager, GoogleMap listeners, and
 * the pendingLogoutCheck and pendingLoginCheck flags that are set just before the view model is
 * called. Parts that need the map are wrapped in googleMap?.let, so they are skipped while the map
 * is null. Action 3 hands the camera target, circle radius and last successful search result to
 * MapRangeInfoActivity. Action 6 switches to the average-price display and registers camera and
 * marker listeners again.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.tracking.AnalyticsTracker
import domain.source.MapDetailEnterEvent
import domain.source.MapDisplayMode
import f.a.b.x0.e.e.track.TrackListEnterEvent
import app.map.info.CameraMoveListener
import app.map.info.LocationPermissions
import app.community.model.MapUiState
import app.community.model.SearchResult
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.map.MapFragment
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.logging.core.AppLog
import permissions.dispatcher.PermissionUtils
import android.util.Log

class MapClickListener(
    val action:Int,
    val fragment: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 ->{
                (fragment as MapFragment).showGuideDialog()
            }
            1 ->{
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "location_imageView click")

                //判斷有無開啟定位權限
                if (PermissionUtils.hasSelfPermissions(
                        fragment.requireActivity(),
                        *LocationPermissions.LOCATION_PERMISSIONS
                    )
                ) {
                    fragment.enableMyLocation()
                } else {
                    fragment.requestPermissions(
                        LocationPermissions.LOCATION_PERMISSIONS,
                        1
                    )
                }
            }
            2 ->{
                (fragment as MapFragment).openSearchPage()
            }
            3 -> {
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "info_cardView click.")
                // When googleMap is null the whole branch is skipped, including the analytics
                // event.
                fragment.googleMap?.let {
                    AnalyticsTracker.instance.track(MapDetailEnterEvent())

                    //拿取最近一次API成功的市場資訊
                    val info =  (fragment.viewModel.uiStateLiveData.value
                        as? SearchResult.Success)?.result

                    val intent = Intent(fragment.requireContext(), MapRangeInfoActivity::class.java)
                        .putExtra("map_location", it.cameraPosition.target)
                        .putExtra("map_radius", fragment.mapCircle?.radius)
                    if (info?.code == 0) {
                        intent.putExtra("map_info", info)
                    }

                    // Request code 2 identifies this launch when the result comes back to the
                    // fragment.
                    fragment.startActivityForResult(
                        intent,
                        2
                    )
                }
            }
            4 ->{
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "lookup_FrameLayout click.")
                // Hides the lookup control and zooms to level 15 around the current camera target,
                // keeping the centre.
                fragment.setLookupVisible(false)
                fragment.googleMap?.let { map ->
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            map.cameraPosition?.target,
                            15f
                        )
                    )
                }
                // The tip animations are replayed only in Loading mode, but the circle is made
                // visible in every mode.
                if (fragment.mapSwitchType == MapUiState.Loading) {
                    fragment.communityTipAnimator?.showCircle()
                    fragment.communityTipAnimator?.showFilterView()
                    fragment.communityTipAnimator?.showPanels()
                }
                fragment.mapCircle?.isVisible = true
            }
            5 ->{
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "searchIcon click.")
                //icon 有cancel 狀態
                if (v.tag != null) {
                    if (v.tag as Int == R.drawable.ic_icon_distance_cancel) {
                        //reset
                        fragment.resetSearchField()
                        //還原icon
                        fragment.binding.searchIcon.setImageResource(R.drawable.ic_icon_search)
                        fragment.binding.searchIcon.tag = R.drawable.ic_icon_search
                    } else {
                        fragment.openSearchPage()
                    }
                }
            }
            6 ->{
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "communityConstraintLayout click.")
                // Works as a toggle: in Loading mode the click calls switchToCommunityMap;
                // otherwise it switches into Loading, tells the activity, records analytics and
                // restyles the switch button.
                if (fragment.mapSwitchType == MapUiState.Loading) {
                    fragment.switchToCommunityMap()
                } else {
                    fragment.mapSwitchType = MapUiState.Loading
                    val act = fragment.requireActivity()
                    if (act is MainActivity) {

                        // Only a MainActivity host is told about the new switch type; any other
                        // activity is left unchanged.
                        act.updateMapSwitchType(fragment.mapSwitchType)

                    }
                    AnalyticsTracker.instance.trackMapSwitch(MapDisplayMode.AVERAGE_PRICE)
                    //切換按鈕改變
                    with(fragment.binding) {
                        communityConstraintLayout.background =
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_btn_change_og)
                        communityImageView.setImageResource(R.drawable.ic_icon_change_og)
                        switchTitleTextView.text = fragment.getString(R.string.main_map_community)
                        communityTipTextView.visibility = View.GONE
                    }

                    //double check if no listener then add one
                    fragment.resetClusterManager()
                    fragment.googleMap?.let { map ->
                        map.setOnCameraIdleListener(fragment.googleCameraIdleListener)
                        map.setOnCameraMoveListener(CameraMoveListener(map, fragment))
                        map.setOnMarkerClickListener(fragment.markerClickListener)
                    }

                    // Only an explicit false takes this branch; a null value (nothing posted yet)
                    // is treated like true and goes to the else branch.
                    if (fragment.viewModel.tooFarLiveData.value == false) {
                        fragment.mapCircle?.let {
                            // Requests data for the current circle's centre and radius at
                            // currentZoom in Loading state; this is skipped when mapCircle is
                            // null.
                            fragment.viewModel.setMapCenter(
                                it.center,
                                fragment.currentZoom,
                                it.radius,
                                isWithAnimation = true,
                                uiState = MapUiState.Loading
                            )
                        }
                        fragment.googleMap?.setOnCameraIdleListener(fragment.googleCameraIdleListener)

                        fragment.communityTipAnimator?.showCircle()
                        fragment.communityTipAnimator?.showFilterView()
                        fragment.communityTipAnimator?.showPanels()
                    } else {
                        // When the view is too far out, only the lookup control and the filter
                        // view are shown, and the circle and panels stay hidden.
                        fragment.setLookupVisible(true)
                        fragment.communityTipAnimator?.showFilterView()

                    }
                }
            }
            7 ->{
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "followFrameLayout click.")

                AnalyticsTracker.instance.trackHouseFrom(TrackListEnterEvent.TrackListFrom.MAP_PRICE)

                // The flag is raised before followListClick so the fragment can tell that the next
                // check was started from this button.
                fragment.pendingLogoutCheck = true
                fragment.viewModel.followListClick()
            }
            8 ->{
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "followButton click.")

                // As in action 7, the flag is set before the view model call it relates to.
                fragment.pendingLoginCheck = true
                fragment.viewModel.onRadiusFollowClick()
            }
            else ->{
                throw null!!
            }
        }
    }
}
