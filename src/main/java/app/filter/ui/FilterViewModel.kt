/*
 * Holds the filter being edited plus two events. On creation it loads the saved map filter through
 * AppSettings in viewModelScope, stores it in filterState, and emits it once on filterData. Until
 * that finishes, filterState is a default FilterModel.
 */
package app.filter.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.filter.model.FilterModel
import app.livedata.MultiObserverLiveEvent
import app.livedata.SingleLiveEvent
import app.realestate.usecase.AppSettings
import kotlinx.coroutines.launch

class FilterViewModel(val userUseCase: AppSettings) : ViewModel() {
    @JvmField val TAG: String = FilterViewModel::class.java.simpleName

    private val filterMutable = SingleLiveEvent<FilterModel>()
    val filterData: LiveData<FilterModel> = filterMutable
    val confirmMutable = MultiObserverLiveEvent<Boolean>()
    val confirmData: LiveData<Boolean> = confirmMutable

    /**
     * Listeners replace this directly with copies, and those edits are not emitted on filterData.
     */
    @JvmField var filterState = FilterModel()

    init {
        viewModelScope.launch {
            filterState = userUseCase.getMapFilter()
            filterMutable.setValue(filterState)
        }
    }
}
