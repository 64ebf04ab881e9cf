/*
 * QueryParams subclass whose getPath override returns the constant path "mode_switch".
 */
package domain.source

import app.params.QueryParams

class ModeSwitchEvent : QueryParams() {
    override fun getPath(): String = "mode_switch"
}
