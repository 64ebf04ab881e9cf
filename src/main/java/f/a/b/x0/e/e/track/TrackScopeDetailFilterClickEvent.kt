/*
 * QueryParams subclass whose getPath override returns the constant path
 * "track_scope_detail_filter_click".
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackScopeDetailFilterClickEvent : QueryParams() {
    override fun getPath(): String = "track_scope_detail_filter_click"
}
