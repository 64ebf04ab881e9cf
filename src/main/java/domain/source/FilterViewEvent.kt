/*
 * QueryParams subclass whose getPath override always returns the fixed path "filter_view".
 */
package domain.source

import app.params.QueryParams

class FilterViewEvent : QueryParams() {
    override fun getPath(): String = "filter_view"
}
