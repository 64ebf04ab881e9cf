/*
 * QueryParams subclass whose getPath override returns the constant path "estimate_one_enter".
 */
package f.a.b.x0.e.e.estate

import app.params.QueryParams

class EstimateOneEnterEvent : QueryParams() {
    override fun getPath(): String = "estimate_one_enter"
}
