/*
 * Handles a click on a community forum entry by saving its continuation and publishing the
 * returned value to the view model's buildings state.
 */
package app.search

import app.community.model2.ForumCommunity
import app.realestate.usecase.saveCommunityContinuation
import app.search.history.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按點歷史社區
 * @param place 社區地點
 */
class CommunityForumClickJob(
    private val viewModel: SearchViewModel,
    private val place: ForumCommunity
) {
    suspend operator fun invoke() {
        viewModel.buildingsMutable.value = SearchResult.RecentCommunityForumResult(
            withContext(Dispatchers.IO) {
                viewModel.forumUseCase.saveCommunityContinuation(place)
            }
        )
    }

}
