/*
 * Observer that takes a pair of a list and a float, clears the filter placeholder by submitting
 * false, and shows the pair as the single chart item.
 */
package app.map.info2

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity
import domain.estate.HistoryTradeModel
import ui.filter.model.FilterModel

class RangeInfoObserver<T>(private val activity: MapRangeInfoActivity): Observer<T> {
    override fun onChanged(t: T) {
        // The cast is unchecked, so a non-Pair value only fails with a ClassCastException on this
        // line.
        val list = t as Pair<List<*>, Float>
        MapRangeInfoActivity.getFilterAdapter(activity).submitList(list = listOf(false))
        activity.chartAdapter.value.submitList(list = listOf(list))
    }
}
