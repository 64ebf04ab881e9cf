/*
 * Applies a choice from the parking picker. Index 0 sets parkSpace to None and any other index
 * sets Available, then the dialog closes and parkButton shows filter_park at that index.
 */
package app.filter.ui

import android.content.DialogInterface
import ui.filter.model.ParkSpace
import com.privovio.realestate.R

class ParkClickListener(private val fragment: FilterDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val parkSpace = when (i) {
            0 -> ParkSpace.None
            else -> ParkSpace.Available
        }
        fragment.viewModel.filterState = fragment.viewModel.filterState.copy(parkSpace = parkSpace)
        di.dismiss()
        fragment.binding.parkButton.text = fragment.requireContext().resources.getStringArray(R.array.filter_park)[i]
    }
}
