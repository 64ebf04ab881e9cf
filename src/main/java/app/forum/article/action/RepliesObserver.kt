/*
 * Renders each replies list the view model publishes. A non-empty list fills the item adapter and
 * the header adapter gets a single false. An empty list clears the items and the header gets true.
 * On the first non-empty list it also attaches the load-more scroll listener, which reaches the
 * activity through this observer.
 */
package app.forum.article.action

import androidx.lifecycle.Observer
import app.forum.article.NoCommentAdapter
import forum.reply.ForumReplyModel
import com.privovio.realestate.ui.forum.article.ForumArticleActivity

class RepliesObserver(val activity: ForumArticleActivity) :
    Observer<List<ForumReplyModel>> {
    /**
     * Holds the attached scroll listener, so a later list that arrives while the adapter is empty
     * does not add a second one.
     */
    private var scrollListener: LoadMoreScrollListener? = null

    override fun onChanged(it: List<ForumReplyModel>) {
        if (it.isNotEmpty()) {
            // An empty adapter marks the first non-empty batch. The scroll listener is added then,
            // and only once.
            if (activity.itemAdapter.currentList.isEmpty() && scrollListener == null) {
                activity.binding.recyclerView.addOnScrollListener(
                    LoadMoreScrollListener(activity.layoutManager!!, this).also { scrollListener = it }
                )
            }
            activity.itemAdapter.submitList(it)
            activity.headerAdapter.submitList(listOf(false))
        } else {
            activity.itemAdapter.submitList(emptyList())
            activity.headerAdapter.submitList(listOf(true))
        }
    }
}
