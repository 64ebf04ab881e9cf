/*
 * QueryParams subclass with the fixed path "track_list_enter"; its nested TrackListFrom enum gives
 * "from" pairs, e.g. ("from", "map_price").
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class TrackListEnterEvent : QueryParams() {
    override fun getPath(): String = "track_list_enter"

    enum class TrackListFrom(val value: String) {
        MAP_PRICE("map_price"), HAMBURGER("hamburger");

        val parameter get() = "from" to value
    }
}
