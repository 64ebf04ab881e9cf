/*
 * Observer reused for two map-screen LiveData streams, where action selects how the value, cast to
 * Boolean, is applied to a MapFragment. Action 0 treats the value as "out of range": it enables
 * the activity's share button only when in range; in Loading mode it also shows or hides the
 * circle; when out of range it shows the lookup control, hides the panels and resets the cluster
 * manager. Action 1 swaps the filter icon between its active and normal drawables. A non-Boolean
 * value throws ClassCastException.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.community.model.MapUiState
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.map.MapFragment
import com.logging.core.AppLog
import android.util.Log

/**
 * T is unconstrained, but both branches cast the value to Boolean.
 */
class MapObserver<T>(
    val action:Int,
    val fragment:Any
) : Observer<T> {

    override fun onChanged(isOutOfRange: T){
        when(action){
            0 -> {
                AppLog.log(Log.DEBUG, (fragment as MapFragment).TAG, "isMapOutOfRange:$isOutOfRange")
                // Example: true (out of range) gives false here, disabling sharing and hiding the
                // circle.
                val setShareImageViewEnable = !(isOutOfRange as Boolean)
                AppLog.log(
                    Log.DEBUG,
                    fragment.TAG,
                    "setShareImageViewEnable:$setShareImageViewEnable"
                )
                if (fragment.requireActivity() is MainActivity) {
                    val act = fragment.requireActivity() as MainActivity
                    act.binding.shareImageView.isEnabled = setShareImageViewEnable
                }
                if (fragment.mapSwitchType == MapUiState.Loading) {
                    if (setShareImageViewEnable) {
                        //show circle
                        fragment.communityTipAnimator?.showCircle()
                    } else {
                        // != false is also true when mapCircle is null, so hideCircle runs unless
                        // the circle exists and is already hidden.
                        if (fragment.mapCircle?.isVisible != false) {
                            //hide circle
                            fragment.communityTipAnimator?.hideCircle()
                        }
                    }
                    // The circle's visibility follows the range state only in Loading mode; in
                    // other modes it is left unchanged.
                    fragment.mapCircle?.isVisible = setShareImageViewEnable

                }
                // 根據是否在範圍內，決定操作按鈕是否顯示
                fragment.setLookupVisible(!setShareImageViewEnable)
                if (!setShareImageViewEnable) {
                    fragment.communityTipAnimator?.hidePanels()
                }

                // Clusters are cleared only when leaving the range; coming back in range does not
                // rebuild them here.
                if (!setShareImageViewEnable) {
                    fragment.resetClusterManager()
                }
            }
            1 ->{
                // For action 1, true selects the active filter icon and false the normal one.
                if (isOutOfRange as Boolean) {
                    (fragment as MapFragment).binding.filterTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_icon_map_setting_active
                        ), null, null, null
                    )
                } else {
                    (fragment as MapFragment).binding.filterTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_icon_map_setting_normal
                        ), null, null, null
                    )
                }
            }
            else -> throw null!!
        }
    }
}
