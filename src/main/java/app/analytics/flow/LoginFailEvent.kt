/*
 * Logs LoginFail with the failing call's action string and the error's name, so a CELLPHONE_LOGIN
 * failure logs API as loginbycellphone.
 */
package app.analytics.flow

import app.login.model.ApiAction
import app.login.model.LoginError
import f.a.a.d.logging.AnalyticsEvent

class LoginFailEvent(apiAction: ApiAction, error: LoginError) : AnalyticsEvent() {
    override val eventName = "LoginFail"

    init {
        addParameters(
            "API" to apiAction.action,
            "Error" to error.name
        )
    }
}
