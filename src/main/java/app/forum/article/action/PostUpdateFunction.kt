/*
 * A callback that takes a post and opens the activity's delete dialog for it through
 * ForumArticleActivity.showDeleteDialog.
 */
package app.forum.article.action

import forum.article.ForumArticlePostModel
import com.privovio.realestate.ui.forum.article.ForumArticleActivity

class PostUpdateFunction(private val owner: ForumArticleActivity) :
    (ForumArticlePostModel) -> Unit {
    override fun invoke(it: ForumArticlePostModel) {
        ForumArticleActivity.showDeleteDialog(owner, it)
    }
}
