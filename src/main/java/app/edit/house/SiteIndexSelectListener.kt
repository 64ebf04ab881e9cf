/*
 * Records the row tapped in the site single-choice dialog as siteDialogSingleChoice on the view
 * model's uiModel, without confirming it.
 */
package app.edit.house

import android.content.DialogInterface

class SiteIndexSelectListener(private val observer: SiteListObserver) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.uiModel = fragment.viewModel.uiModel.copy(
            siteDialogSingleChoice = which
        )
    }

    val fragment = observer.fragment
}
