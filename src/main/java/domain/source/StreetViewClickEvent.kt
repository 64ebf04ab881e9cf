/*
 * QueryParams subclass whose getPath override returns the constant path "street_view_click".
 */
package domain.source

import app.params.QueryParams

class StreetViewClickEvent : QueryParams() {
    override fun getPath(): String = "street_view_click"
}
