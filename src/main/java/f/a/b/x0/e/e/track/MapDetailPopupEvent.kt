/*
 * QueryParams subclass with the fixed path "map_detail_track_popup"; its nested MapDetailOption
 * enum gives pairs such as ("option", "enter").
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class MapDetailPopupEvent : QueryParams() {
    override fun getPath(): String = "map_detail_track_popup"

    enum class MapDetailOption(val value: String) {
        ENTER("enter"), CLOSE("close");

        val parameter get() = "option" to value
    }
}
