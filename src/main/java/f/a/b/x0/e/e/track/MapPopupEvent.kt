/*
 * QueryParams subclass with the fixed path "map_track_popup"; its nested MapPopupOption enum gives
 * pairs such as ("option", "close").
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class MapPopupEvent : QueryParams() {
    override fun getPath(): String = "map_track_popup"

    enum class MapPopupOption(val value: String) {
        ENTER("enter"), CLOSE("close");

        val parameter get() = "option" to value
    }
}
