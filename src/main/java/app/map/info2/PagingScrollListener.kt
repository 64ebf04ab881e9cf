/*
 * Scroll listener for the range info list. It switches the activity's loading state on when items
 * are visible and off when none are, and leaves paging through loadMore empty.
 */
package app.map.info2

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.EndlessScrollListener
import com.privovio.realestate.model.network.model.ResponseMapSimple
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity

class PagingScrollListener(
    viewManager: LinearLayoutManager,
    manager: LinearLayoutManager,
    private val activity: MapRangeInfoActivity,
    private val response: ResponseMapSimple
) : EndlessScrollListener(manager) {
    override fun onNoVisibleItems() {
        MapRangeInfoActivity.setLoadingState(activity, false)
    }

    override fun onVisibleItems() {
        MapRangeInfoActivity.setLoadingState(activity, true)
    }
    override fun loadMore(page: Int) {
    }
}
