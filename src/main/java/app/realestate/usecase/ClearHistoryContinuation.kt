package app.realestate.usecase

internal fun SearchHistoryUseCase.clearHistoryContinuation() {
    // getSearchHistory reads an empty string back as an empty list.
    localSharedPreferences.setSearchHistory("")
}
