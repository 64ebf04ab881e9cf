/*
 * Asks for confirmation before deleting the house being edited. A click shows an alert with the
 * edit title and message, and only the positive delete button calls viewModel.deleteHouseData. The
 * cancel button has no listener, so it only closes the dialog.
 */
package app.edit.house

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.privovio.realestate.R

class DeleteClickListener(val fragment: EditHouseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        log(Log.DEBUG, fragment.TAG, "edit_delete_button click.")
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.edit_alert_title))
            .setMessage(context.getString(R.string.edit_alert_message))
            .setPositiveButton(
                context.getString(R.string.delete),
                DialogInterface.OnClickListener { dialog, which ->
                    log(Log.DEBUG, fragment.TAG, "dialog click deleted.")
                    fragment.viewModel.deleteHouseData()
                })
            .setNegativeButton(context.getString(R.string.cancel), null)
            .create()
            .show()
    }
}
