/*
 * QueryParams subclass whose getPath override returns the constant path "estate_edit_success".
 */
package f.a.b.x0.e.e.estate

import app.params.QueryParams

class EstateEditSuccessEvent : QueryParams() {
    override fun getPath(): String = "estate_edit_success"
}
