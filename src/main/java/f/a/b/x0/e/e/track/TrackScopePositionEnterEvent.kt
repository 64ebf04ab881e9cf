/*
 * QueryParams subclass whose getPath override returns the constant path
 * "track_scope_position_enter".
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackScopePositionEnterEvent : QueryParams() {
    override fun getPath(): String = "track_scope_position_enter"
}
