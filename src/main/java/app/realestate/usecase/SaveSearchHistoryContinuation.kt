/*
 * Appends an item to the end of the stored search history, with no deduplication or size limit,
 * and writes the whole list back as JSON.
 */
package app.realestate.usecase

import app.search.history.SearchHistoryModel
import kotlinx.coroutines.Dispatchers

internal suspend fun SearchHistoryStore.saveSearchHistoryContinuation(item: SearchHistoryModel) {
    val localHistoryList = getSearchHistory(Dispatchers.IO).toMutableList()
    localHistoryList.add(item)
    val json: String = gson.toJson(localHistoryList)
    localSharedPreferences.setSearchHistory(json)
}
