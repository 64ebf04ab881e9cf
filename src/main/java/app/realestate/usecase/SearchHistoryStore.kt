/*
 * Keeps the search history as a JSON array in preferences under search_history, decoded with Gson
 * through HistoryListToken. Reads, saves and clears each switch to the dispatcher the caller
 * passes. The save and clear bodies are extension functions that use this store's preferences and
 * Gson. Saving rereads the whole list before writing it back.
 */
package app.realestate.usecase

import app.realestate.prefs.PreferenceStore
import app.search.history.SearchHistoryModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchHistoryStore(
    val localSharedPreferences: PreferenceStore,
    val gson: Gson
) {
    suspend fun getSearchHistory(dispatcher: CoroutineDispatcher): List<SearchHistoryModel> {
        return withContext(dispatcher) {
            val stringValue =
                localSharedPreferences.preferences.getString("search_history", "")!!
            // A missing key falls back to the empty default, so missing and cleared history both
            // give an empty list.
            if (stringValue.isNotEmpty()) {
                gson.fromJson(stringValue, HistoryListToken().type)
            } else {
                listOf<SearchHistoryModel>()
            }
        }
    }

    /**
     * The continuation fetches the current list on Dispatchers.IO, whatever dispatcher is passed
     * here.
     */
    suspend fun saveSearchHistory(item: SearchHistoryModel, dispatcher: CoroutineDispatcher) =
        withContext(dispatcher) { saveSearchHistoryContinuation(item) }

    suspend fun clearHistory(dispatcher: CoroutineDispatcher) =
        withContext(dispatcher) { clearHistoryContinuation() }
}
