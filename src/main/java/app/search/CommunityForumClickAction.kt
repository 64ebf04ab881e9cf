/*
 * Handles a tap on a forum community in the search results. It logs the item and records a
 * forum-page view tagged as coming from the search list. It then launches CommunityForumClickJob
 * on the view model's scope and opens ForumActivity for a result.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import app.community.model2.ForumCommunity
import app.tracking.AnalyticsTracker
import com.privovio.realestate.ui.forum.ForumActivity
import f.a.b.x0.e.e.forum.ForumSearchFrom
import kotlinx.coroutines.launch
import com.privovio.realestate.ui.search.SearchActivity

class CommunityForumClickAction(private val owner: SearchActivity) : (ForumCommunity) -> Unit {
    override fun invoke(item: ForumCommunity) {
        with(owner) {
            AppLog.log(
                3,
                TAG,
                item
            )

            //tracking
            AnalyticsTracker.instance.trackForumPage(ForumSearchFrom.SEARCH_LIST)

            with(owner.viewModel) {
                AppLog.log(
                    3,
                    logTag,
                    "onCommunityForumClick"
                )
                viewModelScope.launch { CommunityForumClickJob(this@with, item).invoke() }
            }

            // The launched job is not awaited, so the forum screen opens at once, whether or not
            // the job has finished.
            ForumActivity.startForResult(owner, item)
        }
    }

}
