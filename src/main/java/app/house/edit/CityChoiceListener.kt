/*
 * Stores the tapped city row index in the view model's edit UI model, so the confirm listener can
 * read it later.
 */
package app.house.edit

import android.content.DialogInterface

class CityChoiceListener(private val owner: CityListObserver<*>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.viewModel.apply {
            editUiModel = editUiModel.copy(cityDialogSingleChoice = which)
        }
    }

}
