/*
 * When the city dialog is confirmed, applies the pending choice: it shows the chosen city's name,
 * stores that city's id in the house data, resets the site index, id and text, and refreshes the
 * view.
 */
package app.house.edit

import android.content.DialogInterface
import com.privovio.realestate.model.persistence.db.CityEntity

class CityConfirmListener(
    private val owner: CityListObserver<*>,
    private val cities: List<CityEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        with(owner.activity) {
            // Indexes by the choice saved on the last tap, not by which.
            binding.countryButton.text = cities[viewModel.editUiModel.cityDialogSingleChoice].name
            viewModel.applyEditUiModel(viewModel.editUiModel)
            viewModel.houseData = viewModel.houseData.copy(
                cityId = cities[viewModel.editUiModel.cityDialogSingleChoice].id
            )
            // A newly chosen city resets the site selection
            viewModel.editUiModel = viewModel.editUiModel.copy(siteDialogSingleChoice = 0)
            viewModel.setSiteId(0)
            setSiteText("")
            updateView()
        }
    }

}
