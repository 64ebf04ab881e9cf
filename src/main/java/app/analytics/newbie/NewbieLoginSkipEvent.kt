/*
 * Analytics event whose query path is the fixed string newbie_login_skip.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbieLoginSkipEvent : QueryParams() {
  override fun getPath(): String = "newbie_login_skip"
}
