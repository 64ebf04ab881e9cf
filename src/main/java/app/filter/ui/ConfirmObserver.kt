/*
 * Reacts to the confirm event: true hands the view model's current filterState to the fragment's
 * listener, while false only dismisses the dialog.
 */
package app.filter.ui

import android.util.Log
import androidx.lifecycle.Observer
import app.log.Logger

class ConfirmObserver(private val fragment: FilterDialogFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        Logger.log(Log.DEBUG, fragment.TAG, "confirmComplete:$t")
        if (t) {
            fragment.filterListener.onFilterSelected(fragment.viewModel.filterState)
        } else {
            fragment.dismiss()
        }
    }
}
