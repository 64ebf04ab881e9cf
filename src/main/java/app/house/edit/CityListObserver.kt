/*
 * Each time the observed city list changes, opens a single-choice dialog of city names with the
 * saved city choice preselected, and wires tap and confirm listeners to that list.
 */
package app.house.edit

import com.privovio.realestate.model.persistence.db.CityEntity
import com.privovio.realestate.ui.edit.HouseEditActivity
import androidx.lifecycle.Observer

class CityListObserver<T>(
    val activity: HouseEditActivity
) : Observer<T> {

    override fun onChanged(cities: T) {
        // The confirm listener gets this same list, so its indexes match the dialog rows.
        with(cities as List<CityEntity>) {
            activity.dialogFactory.createSingleChoiceDialog(
                activity,
                map(CityEntity::name).toTypedArray(),
                activity.viewModel.editUiModel.cityDialogSingleChoice,
                CityChoiceListener(this@CityListObserver),
                CityConfirmListener(this@CityListObserver, this@with)
            ).show()
        }
    }

}
