/*
 * QueryParams subclass that supplies the constant path "map_apt" through its getPath override.
 */
package domain.source

import app.params.QueryParams

class MapAptEvent : QueryParams() {
    override fun getPath(): String = "map_apt"
}
