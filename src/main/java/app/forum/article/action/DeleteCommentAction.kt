/*
 * Deletes one comment on the IO dispatcher, and the state updates run back on the caller's
 * dispatcher. The Boolean result is stored in likedData whatever its value. When it is true, the
 * comment is removed from the list and the summary count drops. Failures are only logged.
 */
package app.forum.article.action

import android.util.Log
import app.realestate.usecase.DeleteCommentSuspend
import app.tracking.AnalyticsTracker
import forum.reply.ForumReplyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ELog

class DeleteCommentAction(
    private val viewModel: ForumArticleViewModel,
    private val reply: ForumReplyModel
) {
    suspend operator fun invoke() {
        val commentId = reply.id
        withContext(Dispatchers.IO) {
            // The suspend use case is constructed and invoked at once, with the comment id taken
            // from the reply.
            DeleteCommentSuspend(viewModel.forumUseCase, commentId)()
        }.onSuccess { liked ->
            viewModel.likedData.value = liked
            // A false result leaves the list and count untouched, so the comment stays visible.
            if (liked) {
                AnalyticsTracker.instance.trackForumEnter()
                // Every entry whose id matches the reply is dropped, and a new list is assigned
                // rather than the old one being mutated.
                viewModel.commentsData.value?.let { replyList ->
                    viewModel.commentsData.value = replyList.filter { currentList ->
                        currentList.id != reply.id
                    }.toList()
                }
                // The summary count falls by one when a summary exists; for example, 3 becomes 2.
                viewModel.postSummaryData.value?.let {
                    viewModel.postSummaryData.value = it.copy(
                        commentCount = it.commentCount - 1
                    )
                }
            }
        }.onFailure {
            ELog.log(Log.WARN, viewModel.tag, it)
        }
    }
}
