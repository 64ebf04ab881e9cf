/*
 * QueryParams subclass whose getPath override returns the constant path "map_detail_new_click".
 */
package domain.source

import app.params.QueryParams

class MapDetailNewClickEvent : QueryParams() {
    override fun getPath(): String = "map_detail_new_click"
}
