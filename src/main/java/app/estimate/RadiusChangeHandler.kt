/*
 * Applies a new search radius picked in the distance range fragment. It clears the spacer, footer
 * and secondary lists built for the old radius, stores the radius under the "radius" preference
 * key and refreshes the view model. It then reports the radius to analytics when it matches one of
 * the known options.
 */
package app.estimate

import app.map.info.DistanceRangeFragment
import app.tracking.AnalyticsTracker
import com.privovio.realestate.ui.estimate.EstimateActivity
import domain.source.MapRangeOption
import util.log.Logger
import android.util.Log

class RadiusChangeHandler(private val activity: EstimateActivity) :
    DistanceRangeFragment.DistanceRangeListener {
    override fun onRadiusChanged(radius: Double) {
        Logger.log(Log.DEBUG, activity.logTag, "onRangeChange:$radius")

        // reset adapters
        activity.spacerAdapter.submitList(emptyList())
        activity.footerAdapter.submitList(emptyList())
        activity.secondaryAdapter.submitList(emptyList())

        // save setting and refresh
        val viewModel = activity.viewModel
        Logger.log(Log.DEBUG, viewModel.tag, "radius:$radius")
        val editor = viewModel.userUseCase.localPrefs.preferences.edit()
        // The radius is stored truncated to an Int, so 1500.0 is saved as 1500.
        editor.putInt("radius", radius.toInt())
        editor.apply()
        viewModel.refresh()

        // Only exactly 500.0, 1000.0 and 1500.0 are tracked, and any other value skips analytics.
        when(radius) {
            500.0 -> {
                AnalyticsTracker.instance.trackMapRange(MapRangeOption.ZERO_FIVE)
            }
            1000.0 -> {
                AnalyticsTracker.instance.trackMapRange(MapRangeOption.ONE)
            }
            1500.0 -> {
                AnalyticsTracker.instance.trackMapRange(MapRangeOption.ONE_FIVE)
            }
        }
    }
}
