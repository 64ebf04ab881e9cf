/*
 * Pushes a loaded FilterModel into the dialog's views. The emitted model's build state and build
 * age each mark one matching button as selected and are skipped when null. The floor, park and
 * special buttons take their labels from string arrays, indexed from the view model's current
 * filterState rather than from the emitted model.
 */
package app.filter.ui

import androidx.lifecycle.Observer
import ui.filter.model.BuildAge
import ui.filter.model.BuildState
import ui.filter.model.FilterModel
import ui.filter.model.ParkSpace
import com.privovio.realestate.R

class FilterStateObserver(private val fragment: FilterDialogFragment) : Observer<FilterModel> {
    override fun onChanged(t: FilterModel) {
        t.also { filter ->
            filter.buildState?.also {
                // Each value selects exactly one button, and nothing here clears the selection on
                // the others.
                when (it) {
                    BuildState.Any -> fragment.binding.buildingButton.isSelected = true
                    BuildState.Planned -> fragment.binding.apartmentButton.isSelected = true
                    BuildState.UnderConstruction -> fragment.binding.toutiancuoButton.isSelected = true
                    BuildState.Resale -> fragment.binding.huaxiaButton.isSelected = true
                    BuildState.Completed -> fragment.binding.farmhouseButton.isSelected = true
                    BuildState.Other -> fragment.binding.suiteButton.isSelected = true
                }
            }
            filter.buildAge?.also {
                when (it) {
                    BuildAge.Any -> fragment.binding.fiveYearButton.isSelected = true
                    BuildAge.Years5 -> fragment.binding.sixYearButton.isSelected = true
                    BuildAge.Years10 -> fragment.binding.elevenYearButton.isSelected = true
                    BuildAge.Years20 -> fragment.binding.twentyYearButton.isSelected = true
                    BuildAge.Over30 -> fragment.binding.thirtyYearButton.isSelected = true
                }
            }
            // The floor label index is buildFloor.value minus one, so a value of 1 picks the first
            // entry of filter_floor.
            fragment.binding.floorButton.text = fragment.requireContext().resources.getStringArray(R.array.filter_floor)[fragment.viewModel.filterState.buildFloor.value - 1]
            // Entry 0 is used when parkSpace is None and entry 1 for any other value, and the
            // special label below follows the same rule with filter_special.
            fragment.binding.parkButton.text = fragment.requireContext().resources.getStringArray(R.array.filter_park)[if (fragment.viewModel.filterState.parkSpace == ParkSpace.None) 0 else 1]
            fragment.binding.specialButton.text = fragment.requireContext().resources.getStringArray(R.array.filter_special)[if (fragment.viewModel.filterState.specialTrans == ParkSpace.None) 0 else 1]
        }
    }
}
