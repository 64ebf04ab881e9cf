package app.search

import kotlinx.coroutines.Dispatchers

/**
 * Remove the search history from cache.
 */
class ClearHistoryCoroutine(val viewModel: SearchViewModel) {
    /**
     * Only clears storage; posted history stays until fetchMyHouse posts again.
     */
    suspend fun execute() {
        viewModel.searchHistoryUseCase.clearHistory(Dispatchers.IO)
    }
}
