/*
 * Analytics event whose query path is the fixed string newbie_welcome_page_enter.
 */
package app.analytics.newbie

import app.params.QueryParams

class NewbieWelcomePageEnterEvent : QueryParams() {
  override fun getPath(): String = "newbie_welcome_page_enter"
}
