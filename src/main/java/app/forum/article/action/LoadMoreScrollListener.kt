/*
 * Asks for more replies when the endless scroll listener reaches the end, but only while fewer
 * items are loaded than the summary's comment count.
 */
package app.forum.article.action

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.EndlessScrollListener

class LoadMoreScrollListener(
    manager: LinearLayoutManager,
    private val repliesObserver: RepliesObserver
) : EndlessScrollListener(manager) {
    override fun loadMore(page: Int) {
        val activity = repliesObserver.activity
        val loadedItemCount = activity.itemAdapter.itemCount
        val summary = activity.viewModel.postSummary.value
        // With no summary the limit is 0, so nothing loads. With 20 of 35 loaded it loads more;
        // with 35 of 35 it stops.
        if(loadedItemCount < (summary?.commentCount ?: 0)){
            activity.viewModel.loadMore()
        }
    }
}
