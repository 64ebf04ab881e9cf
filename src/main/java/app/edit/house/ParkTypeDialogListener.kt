/*
 * Handles the parking-type dialog's clicks. A row tap copies its position into
 * uiModel.parkTypeDialogSingleChoice, and confirm applies uiModel and labels the car button with
 * the chosen entry.
 */
package app.edit.house

import android.content.DialogInterface
import android.widget.Button
import com.privovio.realestate.R

/**
 * Index 0 stores the selected item, index 1 applies the model when the dialog is confirmed.
 */
class ParkTypeDialogListener(
        val index: Int,
        val fragment: ParkTypeClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            0 -> {
                EditHouseFragment.viewModelOf(fragment.fragment).also { it.uiModel = it.uiModel.copy(parkTypeDialogSingleChoice = which) }
            }
            1 -> {
                EditHouseFragment.viewModelOf(fragment.fragment).applyEditUiModel(fragment.fragment.viewModel.uiModel)
                // Null means no row was tapped, so the button keeps its text.
                fragment.fragment.viewModel.uiModel.parkTypeDialogSingleChoice?.also {
                    // The label is looked up by the stored position in R.array.park_type, so
                    // choice 2 shows the third entry.
                    fragment.fragment.requireView().findViewById<Button>(R.id.build_car_button).text =
                            fragment.fragment.requireContext().resources.getStringArray(R.array.park_type)[it]
                }
            }
            else -> throw NullPointerException()
        }
    }
}
