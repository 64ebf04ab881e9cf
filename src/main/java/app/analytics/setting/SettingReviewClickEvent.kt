/*
 * Analytics event whose query path is the fixed string setting_review_click.
 */
package app.analytics.setting

import app.params.QueryParams

// 來這裡評分
class SettingReviewClickEvent : QueryParams() {
  override fun getPath(): String = "setting_review_click"
}
