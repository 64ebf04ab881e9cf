/*
 * Query-parameter event logged under the name estate_add_enter.
 */
package app.tracking.event.estate

import app.params.QueryParams

class EstateAddEnterEvent : QueryParams() {

    override fun getPath(): String {
        return "estate_add_enter"
    }

}
