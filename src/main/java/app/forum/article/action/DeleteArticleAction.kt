/*
 * Deletes an article through the forum use case and reports the outcome as a pair of the result
 * flag and the article itself.
 */
package app.forum.article.action

import android.util.Log
import app.tracking.AnalyticsTracker
import forum.article.ForumArticlePostModel
import logging.ELog

class DeleteArticleAction(
    private val viewModel: ForumArticleViewModel,
    private val article: ForumArticlePostModel
) {

    suspend operator fun invoke() {
        // A null id is sent as an empty string rather than skipping the call.
        val postId = article.id.orEmpty()
        viewModel.forumUseCase.deletePost(postId)
            .onSuccess { isSuccess ->
                if (isSuccess) {
                    AnalyticsTracker.instance.trackForumEnter()
                }
                // The pair is published for both true and false results; only true is tracked.
                viewModel.deleteResultData.value = isSuccess to article
            }
            .onFailure {
                ELog.log(Log.WARN, viewModel.tag, it)
                // A thrown failure sets the empty-state flag, and nothing is published to
                // deleteResultData.
                viewModel.emptyStateData.value = true
            }
    }
}
