/*
 * QueryParams subclass whose getPath override returns the constant path
 * "track_apt_position_enter".
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackAptPositionEnterEvent : QueryParams() {
    override fun getPath(): String = "track_apt_position_enter"
}
