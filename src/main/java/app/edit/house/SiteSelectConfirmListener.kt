/*
 * Commits a confirmed site choice: it applies the current uiModel, passes the chosen site's id to
 * setSiteId, shows the site's name on the area button and then calls clearStreetAddress on the
 * fragment.
 */
package app.edit.house

import android.content.DialogInterface
import android.widget.Button
import com.privovio.realestate.R
import com.privovio.realestate.model.persistence.db.SiteEntity

class SiteSelectConfirmListener(
    private val observer: SiteListObserver,
    private val sites: List<SiteEntity>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        observer.fragment.viewModel.applyEditUiModel(observer.fragment.viewModel.uiModel)
        // The index recorded by SiteIndexSelectListener, not which, selects the site; it must lie
        // within sites or the lookup throws.
        observer.fragment.viewModel.setSiteId(sites[observer.fragment.viewModel.uiModel.siteDialogSingleChoice].id)

        val siteName = sites[observer.fragment.viewModel.uiModel.siteDialogSingleChoice].name
        observer.fragment.requireView().findViewById<Button>(R.id.area_button).text = siteName
        observer.fragment.clearStreetAddress()
    }
}
