/*
 * Runs when the map range page's filter control is tapped. It records the filter page view, then
 * either re-sends the current filter through the view model when the page was opened from the
 * follow list, or opens FilterDialogFragment with a refresh listener bound to the activity.
 */
package app.map.info2

import app.filter.ui.FilterDialogFragment
import app.logging.writeLog
import app.map.info.DistanceRangeFragment
import app.tracking.AnalyticsTracker
import app.tracking.page.TrackPage
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity
import android.util.Log

class OnFilterClickAction(private val owner: MapRangeInfoActivity): () -> Unit {
    override fun invoke(){
        val activity = owner
        writeLog(Log.DEBUG, activity.tag, "onFilterClick")
        writeLog(Log.DEBUG, activity.tag, "showFilterBottomSheetDialog")
        AnalyticsTracker.instance.trackPage(TrackPage.MAP_FILTER)
        //從關注進入時交給ViewModel處理，否則直接開啟篩選器
        if (activity.isFromFollow) {
            val viewModel = activity.viewModel
            writeLog(Log.DEBUG, viewModel.logTag, "onFilterClickFromFollow")
            val filterModel = viewModel.filterModelData.value
            // When filterModelData is still null, nothing is pushed and the tap has no visible
            // effect in this branch.
            if (filterModel != null) {
                viewModel.filterModelInputData.value = filterModel
            }
        } else {
            // The fragment tag is DistanceRangeFragment's simple name, so a lookup by that tag
            // finds this dialog.
            FilterDialogFragment(FilterRefreshListener(activity))
                .show(activity.supportFragmentManager, DistanceRangeFragment::class.java.simpleName)
        }
    }
}
