/*
 * Applies a confirmed city choice: it reads the index recorded by CityIndexSelectListener, shows
 * that city's name, stores its id in houseData and resets the site and street state that depend on
 * the city.
 */
package app.edit.house

import android.content.DialogInterface
import android.widget.Button
import com.privovio.realestate.R
import com.privovio.realestate.model.persistence.db.CityEntity

class CitySelectConfirmListener(
    private val observer: CityListObserver,
    private val cities: List<CityEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The index comes from uiModel, not from which; it must lie within cities, otherwise the
        // list lookup throws.
        val cityName = cities[fragment.viewModel.uiModel.cityDialogSingleChoice].name
        fragment.requireView().findViewById<Button>(R.id.country_button).text = cityName

        fragment.viewModel.applyEditUiModel(fragment.viewModel.uiModel)
        fragment.viewModel.houseData = fragment.viewModel.houseData.copy(
            cityId = cities[fragment.viewModel.uiModel.cityDialogSingleChoice].id
        )
        // A new city makes the old site meaningless, so the site choice and id drop to 0 and the
        // area button is blanked before the street fields are cleared.
        fragment.viewModel.uiModel = fragment.viewModel.uiModel.copy(
            siteDialogSingleChoice = 0
        )
        fragment.viewModel.setSiteId(0)
        fragment.requireView().findViewById<Button>(R.id.area_button).text = ""
        fragment.clearStreetAddress()
    }

    val fragment = observer.fragment
}
