/*
 * Requests the next page of replies by passing nextCursor to fetchComment, which starts its own
 * coroutine and does nothing when the value is empty.
 */
package app.forum.article.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.log.Logger
import android.util.Log

internal fun ForumArticleViewModel.loadMore() {
    Logger.log(Log.DEBUG, tag, "loadMore")
    viewModelScope.launch {
        fetchComment(nextCursor)
    }
}
