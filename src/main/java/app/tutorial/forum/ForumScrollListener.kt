package app.tutorial.forum

import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.realestate.ui.tutorial.forum.TutorialForumActivity

/**
 * infinite scroll
 */
class ForumScrollListener(
    linearLayoutManager: LinearLayoutManager,
    layoutManager: LinearLayoutManager,
    private val activity: TutorialForumActivity
) :
    app.dialog.EndlessScrollListener(layoutManager) {
    override fun loadMore(page: Int) {
        // More is fetched only while the adapter holds fewer items than lastId. Once they
        // match, further scrolling does nothing.
        if (activity.articleAdapter.itemCount < activity.viewModel().lastId) {
            activity.viewModel().loadMore()
        }
    }
}
