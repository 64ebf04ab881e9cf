/*
 * Handles the build-type dialog's clicks. A row tap copies its position into uiModel, and confirm
 * applies uiModel, puts the chosen label on the build-type button and toggles the floor field.
 */
package app.edit.house

import android.content.DialogInterface
import android.widget.Button
import com.privovio.realestate.R

/**
 * Index 0 stores the selected item, index 1 applies the model when the dialog is confirmed.
 */
class BuildTypeDialogListener(
        val index: Int,
        val fragment: BuildTypeClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            0 -> {
                // EditUiModel is immutable, so a copy is assigned; tapping the second row stores
                // 1.
                EditHouseFragment.viewModelOf(fragment.fragment).also { it.uiModel = it.uiModel.copy(buildTypeDialogSingleChoice = which) }
            }
            1 -> {
                EditHouseFragment.viewModelOf(fragment.fragment).applyEditUiModel(fragment.fragment.viewModel.uiModel)
                // Skipped while no row has been tapped, so the button text stays unchanged.
                fragment.fragment.viewModel.uiModel.buildTypeDialogSingleChoice?.also {
                    fragment.fragment.requireView().findViewById<Button>(R.id.build_type_button).text =
                            fragment.fragment.requireContext().resources.getStringArray(R.array.build_type)[it]
                }
                // Choice 1 disables the floor input; any other choice, null included, enables it.
                if (fragment.fragment.viewModel.uiModel.buildTypeDialogSingleChoice?.takeIf { it == 1 } != null) {
                    EditHouseFragment.disableFloor(fragment.fragment)
                } else {
                    EditHouseFragment.enableFloor(fragment.fragment)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
