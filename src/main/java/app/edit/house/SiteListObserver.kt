/*
 * When the site list arrives, builds and shows a single-choice dialog of site names that
 * preselects uiModel.siteDialogSingleChoice. It passes a SiteIndexSelectListener and a
 * SiteSelectConfirmListener, and the latter holds the same list so dialog indexes map back to its
 * entities.
 */
package app.edit.house

import androidx.lifecycle.Observer
import com.privovio.realestate.model.persistence.db.SiteEntity

class SiteListObserver(val fragment: EditHouseFragment) : Observer<List<SiteEntity>> {

    override fun onChanged(sites: List<SiteEntity>) {
        sites.let {
            fragment.repository.createSingleChoiceDialog(
                fragment.requireContext(),
                it.map {
                    it.name
                }.toTypedArray(),
                fragment.viewModel.uiModel.siteDialogSingleChoice,
                SiteIndexSelectListener(this@SiteListObserver),
                SiteSelectConfirmListener(this@SiteListObserver, it)
            ).show()
        }
    }
}
