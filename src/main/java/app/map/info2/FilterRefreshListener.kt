/*
 * Handles a filter chosen in the filter dialog for MapRangeInfoActivity: it stores the model on
 * the activity's view model, starts RefreshCoroutine with it in viewModelScope, then sets the
 * activity result.
 */
package app.map.info2

import android.util.Log
import androidx.lifecycle.viewModelScope
import ui.filter.model.FilterModel
import app.filter.ui.FilterDialogFragment.FilterListener
import app.log.core.Logger
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity
import kotlinx.coroutines.launch

class FilterRefreshListener(val activity: MapRangeInfoActivity) : FilterListener {
    override fun onFilterSelected(filterModel: FilterModel) {
        Logger.log(Log.DEBUG, activity.TAG, "onRefresh")
        val viewModel = activity.viewModel
        Logger.log(Log.DEBUG, viewModel.logTag, "refresh")
        viewModel.filterModelData.value = filterModel
        viewModel.viewModelScope.launch {
            RefreshCoroutine(viewModel, filterModel)()
        }
        // Runs as soon as launch returns, so the result is set before the refresh has finished.
        activity.setResult(99)
    }
}
