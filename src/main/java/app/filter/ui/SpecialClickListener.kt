/*
 * Applies a choice from the special picker to specialTrans, which reuses the ParkSpace type. Index
 * 0 gives None and any other index gives Available, and the label comes from filter_special at the
 * same index.
 */
package app.filter.ui

import android.content.DialogInterface
import ui.filter.model.ParkSpace
import com.privovio.realestate.R

class SpecialClickListener(private val fragment: FilterDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val specialTrans = when (i) {
            0 -> ParkSpace.None
            else -> ParkSpace.Available
        }
        fragment.viewModel.filterState = fragment.viewModel.filterState.copy(specialTrans = specialTrans)
        di.dismiss()
        fragment.binding.specialButton.text = fragment.requireContext().resources.getStringArray(R.array.filter_special)[i]
    }
}
