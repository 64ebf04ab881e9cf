/*
 * Shows a single-choice dialog over R.array.choice for the org field. OrgDialogListener(0) records
 * each tap, OrgDialogListener(1) applies it on confirm, and cancel only dismisses.
 */
package app.edit.house

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.privovio.realestate.R

class OrgClickListener(
        val fragment: EditHouseFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // A null choice preselects row 0 without writing it to the model.
        val checkedItem = fragment.viewModel.uiModel.orgDialogSingleChoice ?: 0
        AlertDialog.Builder(context)
                .setSingleChoiceItems(context.resources.getStringArray(R.array.choice), checkedItem,
                        OrgDialogListener(0, this))
                .setPositiveButton(context.getString(R.string.confirm), OrgDialogListener(1, this))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create()
                .show()
    }
}
