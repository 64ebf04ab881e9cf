package app.search

import kotlinx.coroutines.Dispatchers

/**
 * Remove the search history from cache.
 */
class ClearHistoryCoroutine(val viewModel: SearchViewModel) {
    /**
     * Only clears storage; posted history stays until fetchMyHouse posts again.
     */
    suspend operator fun invoke() {
        viewModel.searchHistoryUseCase.clearHistory(Dispatchers.IO)
    }
}
