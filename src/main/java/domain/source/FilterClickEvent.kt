/*
 * QueryParams subclass whose getPath override returns the fixed path "filter_click".
 */
package domain.source

import app.params.QueryParams

class FilterClickEvent : QueryParams() {
    override fun getPath(): String = "filter_click"
}
