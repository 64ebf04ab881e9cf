/*
 * QueryParams subclass whose getPath override returns the constant path
 * "track_scope_detail_enter".
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackScopeDetailEnterEvent : QueryParams() {
    override fun getPath(): String = "track_scope_detail_enter"
}
