/*
 * Analytics event whose query path is the fixed string search_success.
 */
package app.analytics.search

import app.params.QueryParams

class SearchSuccessEvent : QueryParams() {
  override fun getPath(): String = "search_success"
}
