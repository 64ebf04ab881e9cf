/*
 * QueryParams subclass whose getPath override returns the constant path "estate_new_click".
 */
package f.a.b.x0.e.e.estate

import app.params.QueryParams

class EstateNewClickEvent : QueryParams() {
    override fun getPath(): String = "estate_new_click"
}
