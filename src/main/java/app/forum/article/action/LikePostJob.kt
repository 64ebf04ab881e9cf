/*
 * Likes the current post in the background. On success it tracks a love event and raises the shown
 * like count by one.
 */
package app.forum.article.action

import androidx.lifecycle.viewModelScope
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.forum.ForumLoveSuccessEvent
import app.realestate.usecase.LikePostCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import android.util.Log

internal fun ForumArticleViewModel.likePost() {
    viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                // The like request runs on the IO dispatcher and is keyed by nextCursor, which the
                // activity sets to the article id.
                LikePostCoroutine(forumUseCase, nextCursor)()
            }
        }.onFailure {
            // A failed like is only logged; the count and the success event stay unchanged.
            Logger.log(Log.WARN, tag, it)
            return@launch
        }
        AnalyticsTracker.instance.track(ForumLoveSuccessEvent())
        // The count is raised locally instead of being fetched again, so 4 likes becomes 5; if no
        // summary has been loaded yet, nothing changes.
        val value = postSummaryData.value
        if (null != value) {
            val newValue = value.copy(likeCount = value.likeCount + 1)
            postSummaryData.value = newValue
        }
    }
}
