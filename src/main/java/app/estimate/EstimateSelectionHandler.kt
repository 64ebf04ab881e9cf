/*
 * Handles callbacks from the house edit screen. An edit refreshes the view model and sets
 * RESULT_OK while the activity stays open. A deletion sets RESULT_OK and closes the activity, and
 * adding a house does nothing here.
 */
package app.estimate

import android.app.Activity
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.estimate.EstimateActivity
import app.edit.house.EditHouseFragment

class EstimateSelectionHandler(private val activity: EstimateActivity) : EditHouseFragment.HouseSearchCallback {
    override fun onHouseAdded(houseData: HouseData) {
        // do nothing
    }

    override fun onHouseEdited(houseData: HouseData) {
        // refresh data
        activity.viewModel.refresh()

        // set result
        activity.setResult(Activity.RESULT_OK)
    }

    override fun onHouseDeleted(buildingId: String) {
        // set result
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
