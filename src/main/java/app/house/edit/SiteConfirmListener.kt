/*
 * When the site dialog is confirmed, applies the edit UI model, stores the chosen site's id, shows
 * its name and refreshes the view.
 */
package app.house.edit

import android.content.DialogInterface
import com.privovio.realestate.model.persistence.db.SiteEntity

class SiteConfirmListener(
    private val owner: SiteListObserver<*>,
    private val sites: List<SiteEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        with(owner.activity) {
            viewModel.applyEditUiModel(viewModel.editUiModel)
            // The index is the last tapped row saved by SiteChoiceListener.
            viewModel.setSiteId(sites[viewModel.editUiModel.siteDialogSingleChoice].id)
            setSiteText(sites[viewModel.editUiModel.siteDialogSingleChoice].name)
            updateView()
        }
    }

}
