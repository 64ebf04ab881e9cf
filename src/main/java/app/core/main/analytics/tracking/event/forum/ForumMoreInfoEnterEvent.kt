package app.core.main.analytics.tracking.event.forum

import app.params.QueryParams

/** Tracked when a board's source link ("more info") is opened. */
class ForumMoreInfoEnterEvent : QueryParams() {
    override fun getPath(): String = "forum_more_info_enter"
}
