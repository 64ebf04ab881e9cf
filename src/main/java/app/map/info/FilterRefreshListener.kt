/*
 * Filter dialog callback that logs the event and hands the selected FilterModel to the map
 * fragment's view model for a refresh.
 */
package app.map.info

import app.filter.ui.FilterDialogFragment
import ui.filter.model.FilterModel
import com.privovio.realestate.ui.map.MapFragment
import app.log.Logger
import android.util.Log

class FilterRefreshListener(private val fragment: MapFragment) : FilterDialogFragment.FilterListener {
    override fun onFilterSelected(filterModel: FilterModel) {
        fragment.run {
            Logger.log(Log.DEBUG, logTag, "onRefresh")
            viewModel.refresh(filterModel)
        }
    }
}
