/*
 * Analytics event whose query path is the fixed string newbie_map_price_click.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbieMapPriceClickEvent : QueryParams() {
  override fun getPath(): String = "newbie_map_price_click"
}
