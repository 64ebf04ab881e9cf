/*
 * QueryParams subclass whose getPath override returns the constant path "estate_edit_enter".
 */
package f.a.b.x0.e.e.estate

import app.params.QueryParams

class EstateEditEnterEvent : QueryParams() {
    override fun getPath(): String = "estate_edit_enter"
}
