/*
 * Analytics event whose query path is the fixed string search_estate.
 */
package app.analytics.search

import app.params.QueryParams

/**
 * 為選擇社區是從搜索或搜索歷史點進去
 */
class SearchEstateEvent : QueryParams() {
  override fun getPath(): String = "search_estate"
}
