package app.forum.article.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ForumArticleViewModel.loadMore() {
    f.j.a.a.b(3, tag, "loadMore")
    // fetchComment launches its own coroutine, so this one only starts it.
    viewModelScope.launch {
        fetchComment(nextCursor)
    }
}
