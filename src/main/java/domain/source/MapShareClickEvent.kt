/*
 * QueryParams subclass whose getPath override returns the constant path "map_share_click".
 */
package domain.source

import app.params.QueryParams

class MapShareClickEvent : QueryParams() {
    override fun getPath(): String = "map_share_click"
}
