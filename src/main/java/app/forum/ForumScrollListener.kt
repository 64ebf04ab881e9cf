/*
 * An endless-scroll hook that asks the forum view model for more articles. It does this when the
 * scroll listener requests another page.
 */
package app.forum

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.EndlessScrollListener
import com.privovio.realestate.ui.forum.ForumActivity

class ForumScrollListener(
    manager: LinearLayoutManager,
    layoutManager: LinearLayoutManager,
    val activity: ForumActivity
) : EndlessScrollListener(layoutManager) {

    override fun loadMore(page: Int) {
        ForumActivity.getForumArticleAdapterFor(activity).let {
            // Loading goes on only while the adapter holds fewer items than lastId: 20 items with
            // lastId 45 loads more, but 45 items does not.
            if (it.itemCount < activity.viewModel.lastId) {
                activity.viewModel.loadMore()
            }
        }
    }
}
