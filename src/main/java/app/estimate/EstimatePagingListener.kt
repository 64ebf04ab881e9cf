/*
 * Reacts to scrolling of the estimate list only by toggling the activity's scroll-to-top control:
 * shown when onVisibleItems fires, hidden on onNoVisibleItems, with loadMore left empty.
 */
package app.estimate

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.EndlessScrollListener
import com.privovio.realestate.ui.estimate.EstimateActivity

class EstimatePagingListener(
        layoutManager: LinearLayoutManager,
        listLayoutManager: LinearLayoutManager,
        private val activity: EstimateActivity
) : EndlessScrollListener(listLayoutManager) {
    override fun loadMore(page: Int) {
        // do nothing
    }

    override fun onVisibleItems() {
        activity.setScrollTopVisible(true)
    }

    override fun onNoVisibleItems() {
        activity.setScrollTopVisible(false)
    }
}
