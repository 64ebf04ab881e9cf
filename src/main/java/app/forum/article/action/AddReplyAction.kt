/*
 * Posts a reply to an article on the IO dispatcher and then updates the view model's state. The
 * success and failure handlers run after withContext returns, on the caller's dispatcher. On
 * success, the reply is tracked, put at the head of the comment list, and counted in the summary.
 * On failure, the error is only logged.
 */
package app.forum.article.action

import android.util.Log
import app.tracking.AnalyticsTracker
import app.realestate.usecase.postCommentContinuation
import f.a.b.x0.e.e.forum.ForumCommentSuccessEvent
import forum.reply.ForumReplyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ELog

class AddReplyAction(
    private val articleId: String,
    private val viewModel: ForumArticleViewModel,
    private val content: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.forumUseCase.postCommentContinuation(articleId, content)
        }.onSuccess { response ->
            AnalyticsTracker.instance.track(ForumCommentSuccessEvent())
            // The new reply goes first and the existing comments follow it; if no list was loaded
            // yet, the result holds only the reply.
            val newComments = mutableListOf<ForumReplyModel>().apply {
                add(response)
                viewModel.commentsData.value?.let {
                    addAll(it)
                }
            }
            viewModel.commentsData.value = newComments
            // The comment count rises by one only when a summary exists; for example, 4 becomes 5.
            viewModel.postSummaryData.value?.let {
                viewModel.postSummaryData.value = it.copy(
                    commentCount = it.commentCount + 1
                )
            }
        }.onFailure {
            ELog.log(Log.WARN, viewModel.tag, it)
        }
    }
}
