/*
 * Whenever the site list changes, opens a single-choice dialog of site names with the saved site
 * choice preselected, and attaches tap and confirm listeners.
 */
package app.house.edit

import com.privovio.realestate.model.persistence.db.SiteEntity
import com.privovio.realestate.ui.edit.HouseEditActivity
import androidx.lifecycle.Observer

class SiteListObserver<T>(val activity: HouseEditActivity) : Observer<T> {

    override fun onChanged(sites: T) {
        // Inside with, this is the site list, which is handed to the confirm listener so its
        // indexes match the rows.
        with(sites as List<SiteEntity>) {
            activity.dialogFactory.createSingleChoiceDialog(
                activity,
                map(SiteEntity::name).toTypedArray(),
                activity.viewModel.editUiModel.siteDialogSingleChoice,
                SiteChoiceListener(this@SiteListObserver),
                SiteConfirmListener(this@SiteListObserver, this)
            ).show()
        }
    }

}
