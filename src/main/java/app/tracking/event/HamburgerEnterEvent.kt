/*
 * Query-parameter event whose path, hamburger_enter, becomes the logged event name.
 */
package app.tracking.event

import app.params.QueryParams

class HamburgerEnterEvent : QueryParams() {

    override fun getPath(): String {
        return "hamburger_enter"
    }

}
