/*
 * Bottom sheet that edits a FilterModel held in an injected FilterViewModel and reports results
 * through FilterListener. Click listeners on the option groups and buttons change
 * viewModel.filterState, while two observers push the loaded state into the views and react to the
 * confirm event. Reset reports a default model at once, while confirm saves the state, fires
 * confirmData, and leaves the listener call to ConfirmObserver.
 */
package app.filter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.DialogFactory
import ui.filter.model.FilterModel
import app.ui.binding.FragmentFilterDialogBinding
import com.privovio.realestate.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.FilterClickListener

class FilterDialogFragment(
    val filterListener: FilterListener
) : BottomSheetDialogFragment() {
    /**
     * Public field so the observers in this package can log under this fragment's tag.
     */
    @JvmField val TAG: String = FilterDialogFragment::class.java.simpleName
    /**
     * Set in onCreateView, and the observers and click listeners read it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: FragmentFilterDialogBinding

    val filterRepository: DialogFactory by inject()
    val viewModel: FilterViewModel by inject()

    interface FilterListener {
        fun onFilterSelected(filterModel: FilterModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = FragmentFilterDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.resetTextView.setOnClickListener {
            // Reset swaps in a default model and reports it directly, without saving it through
            // userUseCase and without going through confirmData.
            viewModel.filterState = FilterModel()
            filterListener.onFilterSelected(viewModel.filterState)
            dismiss()
        }
        binding.confirmTextView.setOnClickListener {
            // The save runs as a coroutine in viewModelScope, so it carries on by itself while the
            // next lines fire the confirm event and dismiss.
            viewModel.viewModelScope.launch { viewModel.userUseCase.saveMapFilter(viewModel.filterState) }
            // ConfirmObserver receives this true value and passes filterState to filterListener.
            viewModel.confirmMutable.setValue(true)
            dismiss()
        }
        j1.y.AppUi.setOnClickListeners(binding.buildingTypeGroup) { FilterClickListener(2, this).onClick(it) }
        j1.y.AppUi.setOnClickListeners(binding.buildingYearGroup) { FilterClickListener(3, this).onClick(it) }
        binding.filterTipImageView.setOnClickListener(FilterClickListener(7, this))
        binding.floorButton.setOnClickListener(FilterClickListener(4, this))
        binding.parkButton.setOnClickListener(FilterClickListener(5, this))
        binding.specialButton.setOnClickListener(FilterClickListener(6, this))
        // Tapping the label behaves exactly like tapping specialButton.
        binding.buildingSpecialTextView.setOnClickListener {
            binding.specialButton.performClick()
        }
        // Both observers are bound to viewLifecycleOwner, so they stop receiving values once this
        // view is destroyed.
        viewModel.filterData.observe(viewLifecycleOwner, FilterStateObserver(this))
        viewModel.confirmData.observe(viewLifecycleOwner, ConfirmObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
