/*
 * QueryParams subclass whose getPath override returns the constant path "estimate_range".
 */
package f.a.b.x0.e.e.estate

import app.params.QueryParams

class EstimateRangeEvent : QueryParams() {
    override fun getPath(): String = "estimate_range"
}
