/*
 * QueryParams subclass whose getPath override returns the constant path "track_delete_count".
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackDeleteCountEvent : QueryParams() {
    override fun getPath(): String = "track_delete_count"
}
