/*
 * QueryParams subclass whose getPath override returns the constant path "map_detail_enter".
 */
package domain.source

import app.params.QueryParams

class MapDetailEnterEvent : QueryParams() {
    override fun getPath(): String = "map_detail_enter"
}
