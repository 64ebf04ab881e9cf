/*
 * Analytics event whose query path is the fixed string newbie_start_click.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbieStartClickEvent : QueryParams() {
  override fun getPath(): String = "newbie_start_click"
}
