/*
 * Records the row tapped in the road single-choice dialog as roadDialogSingleChoice on the view
 * model's uiModel, without confirming it.
 */
package app.edit.house

import android.content.DialogInterface

class RoadIndexSelectListener(private val observer: RoadListObserver) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.uiModel = fragment.viewModel.uiModel.copy(
            roadDialogSingleChoice = which
        )
    }

    val fragment = observer.fragment
}
