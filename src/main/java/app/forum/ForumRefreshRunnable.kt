/*
 * Runnable that returns the forum screen to its top by expanding the app bar and scrolling to
 * position 0.
 */
package app.forum

import com.privovio.realestate.ui.forum.ForumActivity

class ForumRefreshRunnable(
    val activity: ForumActivity
) : Runnable {
    override fun run() {
        ForumActivity.getBindingFor(activity).appBarLayout.setExpanded(true)
        ForumActivity.getBindingFor(activity).forumRecyclerView.scrollToPosition(0)
    }
}
