/*
 * Logs a failed login under a fixed name, recording the failing API call's action string and the
 * error's name.
 */
package app.analytics.event

import app.login.model.ApiAction
import app.login.model.LoginError

class LoginFailureEvent(apiAction: ApiAction, error: LoginError) : AppEvent() {
    override val eventName = "登入失敗"

    init {
        addParameters(
            "API" to apiAction.action,
            "Error" to error.name
        )
    }
}
