/*
 * Query-parameter event logged under the name estate_add_success.
 */
package app.tracking.event.estate

import app.params.QueryParams

class EstateAddSuccessEvent : QueryParams() {

    override fun getPath(): String {
        return "estate_add_success"
    }

}
