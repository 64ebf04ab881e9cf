/*
 * Analytics event whose query path is the fixed string search_enter.
 */
package app.analytics.search

import app.params.QueryParams

/**
 * 進入社區搜索頁面
 */
class SearchEnterEvent : QueryParams() {
  override fun getPath(): String = "search_enter"
}
