/*
 * Records an AutoLogin event, storing the caller's source under "From".
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class AutoLoginEvent(from: String) : AnalyticsEvent() {
    override val eventName = "AutoLogin"

    init {
        addParameters("From" to from)
    }
}
