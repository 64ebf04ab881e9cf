/*
 * Applies a choice from the floor picker dialog. The clicked index maps to a BuildFloor that
 * replaces only that field of filterState, then the dialog closes and floorButton shows
 * filter_floor at the same index.
 */
package app.filter.ui

import android.content.DialogInterface
import ui.filter.model.BuildFloor
import com.privovio.realestate.R

class FloorClickListener(private val fragment: FilterDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Indices 0 to 4 map in order, and any other index, such as 5, falls to Basement.
        val buildFloor = when (i) {
            0 -> BuildFloor.Any
            1 -> BuildFloor.LowFloor
            2 -> BuildFloor.MidFloor
            3 -> BuildFloor.HighFloor
            4 -> BuildFloor.TopFloor
            else -> BuildFloor.Basement
        }
        fragment.viewModel.filterState = fragment.viewModel.filterState.copy(buildFloor = buildFloor)
        di.dismiss()
        // The label uses the raw click index, so the order of filter_floor must match the mapping
        // above.
        fragment.binding.floorButton.text = fragment.requireContext().resources.getStringArray(R.array.filter_floor)[i]
    }
}
