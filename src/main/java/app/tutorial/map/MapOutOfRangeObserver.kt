/*
 * Reacts to whether the map is out of range. In Loading mode it shows or hides the circle overlay
 * and sets the circle's visibility to match; when out of range it also empties the cluster manager
 * and reclusters, so no markers remain.
 */
package app.tutorial.map

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity
import app.log.Logger
import android.util.Log

class MapOutOfRangeObserver(private val activity: TutorialMapActivity) :
    Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        Logger.log(Log.DEBUG, activity.TAG, "isMapOutOfRange:" + t)
        // The value must be non-null; null throws here.
        val isMapOutOfRange = t!!
        val visible = !isMapOutOfRange
        if (activity.mapSwitchType == app.community.model.MapUiState.Loading) {
            if (visible) {
                activity.overlayAnimator?.showCircle()
            } else if (activity.circle?.isVisible != false) {
                activity.overlayAnimator?.hideCircle()
            }
            activity.circle?.isVisible = visible
        }
        if (isMapOutOfRange) {
            activity.clusterManager?.clearItems()
            // cluster() after clearItems redraws so removed markers disappear.
            activity.clusterManager?.cluster()
        }
    }
}
