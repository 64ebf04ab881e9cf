/*
 * Stores the tapped site row index in the edit UI model, so the confirm listener can read it.
 */
package app.house.edit

import android.content.DialogInterface

class SiteChoiceListener(private val owner: SiteListObserver<*>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.viewModel.apply {
            editUiModel = editUiModel.copy(siteDialogSingleChoice = which)
        }
    }

}
