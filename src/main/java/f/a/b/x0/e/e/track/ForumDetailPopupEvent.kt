/*
 * QueryParams subclass with the fixed path "forum_detail_track_popup"; its nested
 * ForumDetailOption enum gives pairs such as ("option", "close").
 */
package f.a.b.x0.e.e.track

import app.params.QueryParams

class ForumDetailPopupEvent : QueryParams() {
    override fun getPath(): String = "forum_detail_track_popup"

    enum class ForumDetailOption(val value: String) {
        ENTER("enter"), CLOSE("close");

        val parameter get() = "option" to value
    }
}
