/*
 * Logs RegisterSuccess, with the source and the account under "From" and "Account".
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class RegisterSuccessEvent(from: String, account: String) : AnalyticsEvent() {
    override val eventName = "RegisterSuccess"

    init {
        addParameters(
            "From" to from,
            "Account" to account
        )
    }
}
