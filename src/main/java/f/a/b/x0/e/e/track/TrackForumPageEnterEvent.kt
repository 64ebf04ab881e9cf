/*
 * QueryParams subclass whose getPath override returns the constant path "track_forum_page_enter".
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackForumPageEnterEvent : QueryParams() {
    override fun getPath(): String = "track_forum_page_enter"
}
