/*
 * Analytics event whose query path is the fixed string search_history_success.
 */
package app.analytics.search

import app.params.QueryParams

class SearchHistorySuccessEvent : QueryParams() {
  override fun getPath(): String = "search_history_success"
}
