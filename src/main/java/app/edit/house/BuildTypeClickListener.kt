/*
 * Shows a single-choice build-type dialog with the stored choice preselected.
 * BuildTypeDialogListener(0) records each row tap, BuildTypeDialogListener(1) applies the result
 * on confirm, and cancel only dismisses.
 */
package app.edit.house

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.privovio.realestate.R

class BuildTypeClickListener(
        val fragment: EditHouseFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // A null choice preselects row 0 but writes nothing to the model.
        val checkedItem = fragment.viewModel.uiModel.buildTypeDialogSingleChoice ?: 0
        AlertDialog.Builder(context)
                .setSingleChoiceItems(context.resources.getStringArray(R.array.build_type), checkedItem,
                        BuildTypeDialogListener(0, this))
                .setPositiveButton(context.getString(R.string.confirm), BuildTypeDialogListener(1, this))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create()
                .show()

    }
}
