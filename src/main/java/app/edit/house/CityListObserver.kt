/*
 * When the city list arrives, builds and shows a single-choice dialog of city names that
 * preselects uiModel.cityDialogSingleChoice. It passes a CityIndexSelectListener and a
 * CitySelectConfirmListener, and the latter holds the same list so dialog indexes map back to its
 * entities.
 */
package app.edit.house

import androidx.lifecycle.Observer
import com.privovio.realestate.model.persistence.db.CityEntity

class CityListObserver(val fragment: EditHouseFragment) : Observer<List<CityEntity>> {

    override fun onChanged(cities: List<CityEntity>) {
        cities.let {
            fragment.repository.createSingleChoiceDialog(
                fragment.requireContext(),
                it.map {
                    it.name
                }.toTypedArray(),
                fragment.viewModel.uiModel.cityDialogSingleChoice,
                CityIndexSelectListener(this@CityListObserver),
                CitySelectConfirmListener(this@CityListObserver, it)
            ).show()
        }
    }

}
