/*
 * QueryParams subclass whose getPath override returns the constant path "map_price".
 */
package domain.source

import app.params.QueryParams

class MapPriceEvent : QueryParams() {
    override fun getPath(): String = "map_price"
}
