/*
 * Invoked when a building row in the estimate list is tapped; it opens the estimate screen for
 * that building's id, then sends an entry tracking event.
 */
package app.estimate.list

import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.estate.EstimateOneEnterEvent
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import com.privovio.realestate.ui.estimate.EstimateActivity
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import app.log.Logger
import android.util.Log

class BuildingClickHandler(private val fragment: EstimateListFragment): (ResponseEstimateBuilding.EstimateBuilding, Int) -> Unit {

    /**
     * The index argument is not used; only buildingsId from the building is passed on.
     */
    override fun invoke(building: ResponseEstimateBuilding.EstimateBuilding, index: Int) {
        Logger.log(Log.DEBUG, fragment.logTag, "onBuildingClick:$building")
        val context = fragment.requireActivity()
        EstimateActivity.launch(context, building.buildingsId)
        val trackEvent = EstimateOneEnterEvent()
        AnalyticsTracker.track(trackEvent)
    }
}
