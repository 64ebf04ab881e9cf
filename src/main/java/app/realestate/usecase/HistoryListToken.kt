/*
 * Gson type token that carries the generic List<SearchHistoryModel> type, so stored history JSON
 * decodes into typed models.
 */
package app.realestate.usecase

import app.search.history.SearchHistoryModel
import com.google.gson.reflect.TypeToken

class HistoryListToken : TypeToken<List<SearchHistoryModel>>()
