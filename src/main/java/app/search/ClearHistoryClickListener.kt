/*
 * Asks for confirmation in an alert dialog when the clear-history control is tapped. Only Delete
 * acts: it logs, launches ClearHistoryCoroutine on the view model's scope and then asks the
 * activity to show history. Cancel passes a null listener, so it just dismisses the dialog.
 */
package app.search

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import com.privovio.realestate.R
import com.privovio.realestate.ui.search.SearchActivity
import kotlinx.coroutines.launch

class ClearHistoryClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val TAG = activity.TAG
        AppLog.log(
            3,
            TAG,
            "clear history"
        )
        activity.dialogFactory.value.run {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.clear_history))
                .setMessage(activity.getString(R.string.confirm_clear_history))
                .setPositiveButton(
                    activity.getString(R.string.delete)
                ) { _, _ ->
                    with(activity.viewModel) {
                        AppLog.log(
                            3,
                            logTag,
                            "clearHistory"
                        )
                        // The clear runs in a coroutine, so launch returns before the history has
                        // been cleared.
                        viewModelScope.launch { ClearHistoryCoroutine(this@with).invoke() }
                    }
                    // Runs straight after the launch without waiting for the coroutine to finish.
                    activity.showHistory()
                }
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create().show()
        }
    }
}
