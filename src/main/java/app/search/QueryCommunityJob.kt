/*
 * Searches community forums for the query through the map-house use case and publishes the
 * returned list as a community forum search result.
 */
package app.search

import android.util.Log
import app.search.history.SearchResult
import common.log.LogWriter

/**
 * 查詢社區的工作
 * @param query 查詢字串
 */
class QueryCommunityJob(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.mapHouseUseCase.searchCommunityForum(query)
            .onSuccess { list ->
                LogWriter.log(Log.DEBUG, viewModel.logTag, "queryCommunity size:${list.size}")
                viewModel.buildingsMutable.value = SearchResult.SearchCommunityForumResult(list)
            }
            .onFailure {
                LogWriter.log(Log.WARN, viewModel.logTag, it)
                viewModel.buildingsMutable.value = SearchResult.SearchCommunityForumResult(listOf())
            }
    }
}
