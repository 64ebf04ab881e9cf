package app.map.info

import app.filter.ui.FilterDialogFragment
import ui.filter.model.FilterModel
import com.privovio.realestate.ui.map.MapFragment

class FilterRefreshListener(private val fragment: MapFragment) : FilterDialogFragment.FilterListener {
    override fun onFilterSelected(filterModel: FilterModel) {
        fragment.run {
            f.j.a.a.b(3, logTag, "onRefresh")
            // Every selection triggers a refresh with the whole filter model.
            viewModel.refresh(filterModel)
        }
    }
}
