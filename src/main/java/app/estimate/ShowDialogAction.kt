/*
 * Shows the sort dialog when invoked. The dialog is built by the activity's DialogFactory with
 * pendingCode and two SortClickListener instances given indexes 0 and 1.
 */
package app.estimate

import app.dialog.DialogFactory
import com.privovio.realestate.ui.estimate.EstimateActivity
import unnamed.SortClickListener

class ShowDialogAction(private val host: EstimateActivity) : () -> Unit {
    override fun invoke() {
        with(host) {
            (repository.value as DialogFactory).createSortDialog(
                this,
                pendingCode,
                SortClickListener(0, this),
                SortClickListener(1, this)
            ).show()
        }
    }
}
