/*
 * Whenever the road list changes, opens a single-choice dialog of road names with the saved road
 * choice preselected, and attaches tap and confirm listeners.
 */
package app.house.edit

import com.privovio.realestate.model.persistence.db.RoadEntity
import com.privovio.realestate.ui.edit.HouseEditActivity
import androidx.lifecycle.Observer

class RoadListObserver<T>(val activity: HouseEditActivity) : Observer<T> {

    override fun onChanged(roads: T) {
        // The same list goes to the confirm listener, so its indexes match the rows.
        with(roads as List<RoadEntity>) {
            activity.dialogFactory.createSingleChoiceDialog(
                activity,
                map(RoadEntity::name).toTypedArray(),
                activity.viewModel.editUiModel.roadDialogSingleChoice,
                RoadChoiceListener(this@RoadListObserver),
                RoadConfirmListener(this@RoadListObserver, this@with)
            ).show()
        }
    }

}
