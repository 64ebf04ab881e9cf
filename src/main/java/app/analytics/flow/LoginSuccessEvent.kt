/*
 * Logs LoginSuccess, attaching the source of the login and the account as its two parameters.
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class LoginSuccessEvent(from: String, account: String) : AnalyticsEvent() {
    override val eventName = "LoginSuccess"

    init {
        addParameters(
            "From" to from,
            "Account" to account
        )
    }
}
