/*
 * Loads one article for the current member on the IO dispatcher. It stores the returned model and
 * builds a like-and-comment summary from it, so later reply actions can adjust the counts.
 * Failures are only logged, and both values are left as they were.
 */
package app.forum.article.action

import android.util.Log
import app.realestate.usecase.GetPostCoroutine
import forum.article.ForumArticleLikeCommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ELog

class SetArticleDataAction(
    private val viewModel: ForumArticleViewModel,
    private val articleId: String
) {

    suspend operator fun invoke() {
        // The member id is read before switching dispatchers and is passed to the lookup with the
        // article id.
        val userId = viewModel.useCase.memberId
        withContext(Dispatchers.IO) {
            GetPostCoroutine(viewModel.forumUseCase, articleId, userId)()
        }.onSuccess { articleData ->
            viewModel.postModelData.value = articleData
            // postId comes from the requested articleId, not the response; counts default to zero
            // when absent, so null likes and 5 comments give (articleId, 0, 5).
            viewModel.postSummaryData.value =
                ForumArticleLikeCommentModel(
                    postId = articleId,
                    likeCount = articleData.likeCount ?: 0,
                    commentCount = articleData.commentCount ?: 0
                )
        }.onFailure {
            ELog.log(Log.WARN, viewModel.tag, it)
        }
    }

}
