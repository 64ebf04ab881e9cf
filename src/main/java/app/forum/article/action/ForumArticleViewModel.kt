package app.forum.article.action

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import forum.reply.ForumReplyModel
import forum.article.ForumArticleLikeCommentModel
import forum.article.ForumArticlePostModel
import app.livedata.SingleLiveEvent
import app.realestate.usecase.AppSettings
import app.realestate.usecase.ForumUseCase
import app.realestate.usecase.GetPostCommentCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import android.util.Log

class ForumArticleViewModel(
    context: Application,
    val forumUseCase: ForumUseCase,
    internal val useCase: AppSettings
) : AndroidViewModel(context) {
    val tag: String = ForumArticleViewModel::class.java.simpleName

    val postModelData = SingleLiveEvent<ForumArticlePostModel>()
    val postModel: LiveData<ForumArticlePostModel> = postModelData

    internal val commentsData = SingleLiveEvent<List<ForumReplyModel>>()
    val comments: LiveData<List<ForumReplyModel>> = commentsData

    internal val postSummaryData = SingleLiveEvent<ForumArticleLikeCommentModel>()
    val postSummary: LiveData<ForumArticleLikeCommentModel> = postSummaryData

    internal val deleteResultData = SingleLiveEvent<Pair<Boolean, ForumArticlePostModel>>()
    val deleteResult: LiveData<Pair<Boolean, ForumArticlePostModel>> = deleteResultData

    internal val likedData = SingleLiveEvent<Boolean>()
    val liked: LiveData<Boolean> = likedData

    internal val emptyStateData = SingleLiveEvent<Boolean>()
    val emptyState: LiveData<Boolean> = emptyStateData

    internal val canCommentData = SingleLiveEvent<Boolean>()
    val canComment: LiveData<Boolean> = canCommentData

    /**
     * loadMore and likePost read this value, but this class never assigns it: ForumArticleActivity
     * sets it to the article id.
     */
    var nextCursor = ""
    /**
     * Cursor of the last comment received. It is passed to the next fetch so each call asks for
     * the following page.
     */
    private var lastCommentId = ""

    init {
        // Commenting starts enabled only for a logged-in member.
        canCommentData.value = useCase.isMemberLoggedIn()
    }

    private var replies: MutableList<ForumReplyModel> = mutableListOf()

    fun fetchComment(postId: String) {
        Logger.log(Log.DEBUG, tag, "fetchComment:$postId")
        viewModelScope.launch {
            // An empty id skips the request and leaves the comments unchanged.
            if (postId.isEmpty()) return@launch
            withContext(Dispatchers.IO) {
                GetPostCommentCoroutine(forumUseCase, postId, lastCommentId, useCase.memberId)()
            }.onSuccess {
                Logger.log(Log.DEBUG, tag, it.toString())
                // Each page is appended to the currently published replies, a reply already shown (one
                // added here) is kept once, and a copy is published so observers never hold the
                // mutable list.
                if (it.isNotEmpty()) {
                    lastCommentId = it.last().cursor
                    replies = (commentsData.value.orEmpty() + it).distinctBy { reply -> reply.id }.toMutableList()
                    commentsData.value = replies.toList()
                } else {
                    // An empty page republishes the replies already shown, so earlier pages stay
                    // shown; with none loaded, the replies observer shows no comments.
                    commentsData.value = commentsData.value.orEmpty()
                }
            }.onFailure {
                // Failures are only logged, and nothing is published.
                Logger.log(Log.WARN, tag, it)
            }
        }
    }

    /** Loads the post and its like and comment counts. */
    suspend fun fetchArticle(articleId: String) = SetArticleDataAction(this, articleId)()
}
