/*
 * Puts each like-and-comment summary the view model publishes into the activity's repository
 * adapter as a one-item list, replacing whatever it showed before.
 */
package app.forum.article.action

import androidx.lifecycle.Observer
import app.forum.adapter.LikeCommentCountAdapter
import forum.article.ForumArticleLikeCommentModel
import com.privovio.realestate.ui.forum.article.ForumArticleActivity

class HeaderObserver(private val activity: ForumArticleActivity) :
    Observer<ForumArticleLikeCommentModel> {
    override fun onChanged(it: ForumArticleLikeCommentModel) {
        activity.repository.submitList(listOf(it))
    }
}
