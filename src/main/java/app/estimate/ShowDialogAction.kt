package app.estimate

import app.dialog.DialogFactory
import unnamed.SortClickListener

class ShowDialogAction(private val host: EstimateDialogHost) : () -> Unit {
    override fun invoke() {
        // The first argument, 0 or 1, separates the primary and secondary actions of the sort
        // dialog.
        with(host.activity) {
            (repository.value as DialogFactory).createSortDialog(
                context = this,
                code = pendingCode,
                primaryAction = SortClickListener(0, this),
                secondaryAction = SortClickListener(1, this)
            ).show()
        }
    }
}
