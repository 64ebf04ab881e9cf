/*
 * Handles a tap on a search-history entry. It logs the entry, records a forum-page view tagged as
 * coming from search history, and opens ForumActivity for a result. No view-model job is launched
 * for this tap.
 */
package app.search

import app.logging.AppLog
import app.community.model2.ForumCommunity
import app.tracking.AnalyticsTracker
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.search.SearchActivity
import f.a.b.x0.e.e.forum.ForumSearchFrom

class SearchHistoryClickAction(private val owner: SearchActivity) : (ForumCommunity) -> Unit {
    override fun invoke(item: ForumCommunity) {
        with(owner) {
            AppLog.log(
                3,
                TAG,
                item
            )

            //tracking
            AnalyticsTracker.instance.trackForumPage(ForumSearchFrom.SEARCH_HISTORY)

            ForumActivity.startForResult(this, item)
        }
    }
}
