/*
 * Shows a single-choice parking-type dialog. ParkTypeDialogListener(0) stores each tap in the view
 * model, ParkTypeDialogListener(1) applies it on confirm, and cancel only dismisses.
 */
package app.edit.house

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.privovio.realestate.R

class ParkTypeClickListener(
        val fragment: EditHouseFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // With no stored choice, row 0 is preselected but not written to the model.
        val checkedItem = fragment.viewModel.uiModel.parkTypeDialogSingleChoice ?: 0
        AlertDialog.Builder(context)
                .setSingleChoiceItems(context.resources.getStringArray(R.array.park_type), checkedItem,
                        ParkTypeDialogListener(0, this))
                .setPositiveButton(context.getString(R.string.confirm), ParkTypeDialogListener(1, this))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create()
                .show()
    }
}
