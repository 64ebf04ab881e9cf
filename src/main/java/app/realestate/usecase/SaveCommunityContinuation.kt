/*
 * Records a community as the newest entry of a most-recent-first history capped at three. The
 * history is saved as JSON under community_forum_history, and the saved list is returned.
 */
package app.realestate.usecase

import app.community.model2.ForumCommunity
import kotlinx.coroutines.Dispatchers

internal suspend fun ForumUseCase.saveCommunityContinuation(
    community: ForumCommunity
): List<ForumCommunity> {
    // Drops every entry that shares either the itemId or the title with the new community; the
    // reversal is undone below, so older entries keep their order.
    val localHistoryList = getSearchCommunityHistory(Dispatchers.IO).toMutableList().reversed().filter { incoming ->
        (incoming.itemId != community.itemId && incoming.title != community.title)
    }.toMutableList()
    localHistoryList.add(community)
    // Moves the new community to the front: stored [A,B,C] plus D becomes [D,A,B,C], then is
    // trimmed to [D,A,B].
    localHistoryList.reverse()
    // Keep at most three entries
    val finalList = if (localHistoryList.size > 3) localHistoryList.subList(0, 3) else localHistoryList
    val editor = localSharedPreferences.preferences.edit()
    editor.putString("community_forum_history", gson.toJson(finalList))
    editor.apply()
    return finalList
}
