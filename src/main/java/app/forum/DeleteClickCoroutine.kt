/*
 * Deletes one post through the view model's use case and reports the outcome on its state: failure
 * logs and sets Blank, a true result records an analytics event, removes the post and sets
 * Finished, and a false result changes nothing.
 */
package app.forum

import android.util.Log
import app.tracking.AnalyticsTracker
import forum.article.ForumArticlePostModel
import forum.article.ForumState
import app.log.Logger

class DeleteClickCoroutine(
    private val viewModel: ForumViewModel,
    private val post: ForumArticlePostModel,
    private val currentList: List<ForumArticlePostModel>
) {
    suspend operator fun invoke() {
        // A null id is sent as an empty string.
        val id = post.id ?: ""

        viewModel
            .forumUseCase
            .deletePost(id)
            .onFailure { exception ->
                Logger.log(Log.WARN, viewModel.TAG, exception)

                viewModel.state.setValue(ForumState.Blank)
            }
            .onSuccess { result ->
                if (result) {
                    AnalyticsTracker.instance.trackForumEnter()
                    viewModel.removePost(post.id ?: "", currentList)
                    viewModel.state.setValue(ForumState.Finished)
                }
            }
    }
}
