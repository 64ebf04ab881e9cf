/*
 * QueryParams subclass whose getPath override returns the constant path
 * "estimate_information_enter".
 */
package f.a.b.x0.e.e.estate

import app.params.QueryParams

class EstimateInfoEnterEvent : QueryParams() {
    override fun getPath(): String = "estimate_information_enter"
}
