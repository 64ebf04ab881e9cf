/*
 * Resets the stored search history by writing an empty string, which getSearchHistory reads back
 * as an empty list.
 */
package app.realestate.usecase

internal fun SearchHistoryStore.clearHistoryContinuation() {
    localSharedPreferences.setSearchHistory("")
}
