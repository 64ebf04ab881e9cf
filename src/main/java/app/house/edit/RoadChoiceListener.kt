/*
 * Stores the tapped road row index in the edit UI model, so the confirm listener can read it.
 */
package app.house.edit

import android.content.DialogInterface

class RoadChoiceListener(private val owner: RoadListObserver<*>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.viewModel.apply {
            editUiModel = editUiModel.copy(roadDialogSingleChoice = which)
        }
    }

}
