/*
 * Opens the house editing dialog from the house info screen and maps its outcomes back onto the
 * activity. It uses the presenter's current house data.
 */
package ui.estimate.info

import android.view.View
import app.edit.house.EditHouseFragment
import app.tracking.AnalyticsTracker
import app.tracking.event.estate.EstateFrom
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.estimate.info.HouseInfoActivity
import app.log.Logger
import android.util.Log

class EstimateDataClickListener(private val houseInfoActivity: HouseInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        Logger.log(Log.DEBUG, houseInfoActivity.logTag, "estimate_data_textView click.")
        // This tracking source enum is a different type from the EstateFrom passed to the fragment
        // below.
        AnalyticsTracker.trackEstimateEdit(f.a.b.x0.e.e.estate.EstateFrom.EDIT)
        val houseData = houseInfoActivity.presenter.houseData.value
        // With no house data loaded yet, the click only logs and tracks.
        if (houseData != null) {
            val dialog = EditHouseFragment.newInstance(houseData, EstateFrom.SEARCH)
            dialog.listener = object : EditHouseFragment.HouseSearchCallback {
                override fun onHouseEdited(data: HouseData) {
                    if (data != null) {
                        // Valid edited data closes the activity; invalid data shows a toast with
                        // empty text instead.
                        if (data.isValid) {
                            houseInfoActivity.closeActivity()
                        } else {
                            j1.y.AppUi.showSuccessToast(houseInfoActivity, "")
                        }
                    } else {
                        houseInfoActivity.closeActivity()
                    }
                    // This runs after either branch, so the activity gets the edited data even
                    // after closeActivity.
                    houseInfoActivity.onDataChanged(data)
                }

                override fun onHouseAdded(data: HouseData) {

                }

                override fun onHouseDeleted(buildingsId: String) {
                    houseInfoActivity.closeActivity()
                    // A default HouseData carrying only the deleted building's id is stored as the
                    // result before finish is called.
                    houseInfoActivity.resultData = HouseData().copy(buildingsId = buildingsId)
                    houseInfoActivity.finish()
                }
            }
            dialog.show(houseInfoActivity.supportFragmentManager, EditHouseFragment::class.java.simpleName)
        }
    }
}
