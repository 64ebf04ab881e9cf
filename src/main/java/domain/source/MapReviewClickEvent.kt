/*
 * QueryParams subclass whose getPath override returns the constant path "map_review_click".
 */
package domain.source

import app.params.QueryParams

class MapReviewClickEvent : QueryParams() {
    override fun getPath(): String = "map_review_click"
}
