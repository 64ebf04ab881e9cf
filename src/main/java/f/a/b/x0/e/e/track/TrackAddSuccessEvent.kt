/*
 * QueryParams subclass with the fixed path "track_add_success"; its nested TrackAddFrom enum gives
 * "from" pairs, e.g. FORUM gives ("from", "forum").
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackAddSuccessEvent : QueryParams() {
    override fun getPath(): String = "track_add_success"

    enum class TrackAddFrom(val value: String) {
        MAP_PRICE("map_price"), MAP_DETAIL("map_detail"), FORUM("forum");

        val parameter get() = "from" to value
    }
}
