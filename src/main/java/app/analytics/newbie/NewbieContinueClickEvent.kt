/*
 * Analytics event whose query path is the fixed string newbie_continue_click.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbieContinueClickEvent : QueryParams() {
  override fun getPath(): String = "newbie_continue_click"
}
