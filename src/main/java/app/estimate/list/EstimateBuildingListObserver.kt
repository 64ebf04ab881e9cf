/*
 * Rebuilds the estimate adapter's contents whenever a new building list is observed, and marks the
 * view model's logged-in state false.
 */
package app.estimate.list

import androidx.lifecycle.Observer
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import app.log.Logger
import android.util.Log

class EstimateBuildingListObserver(private val fragment: EstimateListFragment) : Observer<List<ResponseEstimateBuilding.EstimateBuilding>> {

    override fun onChanged(estimateBuildingList: List<ResponseEstimateBuilding.EstimateBuilding>) {
        Logger.log(Log.DEBUG, fragment.logTag, "estimateBuildingList:$estimateBuildingList")
        Logger.log(Log.DEBUG, fragment.logTag, "isShowEmptyTabMessage:false")
        // This runs on every emission, including an empty list.
        fragment.viewModel.loggedInState.value = false
        // Reading the lazy value creates the adapter on first use. The list is cleared and
        // refilled in full, so an empty emission leaves the adapter empty, and
        // notifyDataSetChanged redraws every row.
        with(fragment.estimateAdapterLazy.value) {
            this.buildings.clear()
            this.buildings.addAll(estimateBuildingList)
            this.notifyDataSetChanged()
        }
    }

}
