/*
 * Shows the verify-code fragment's API error for the given login dialog type, always with the
 * default API action.
 */
package app.login.registry.verify

import app.login.model.ApiAction
import app.login.model.LoginDialogType

class EventCodeHandler(private val fragment: VerifyCodeFragment) : (LoginDialogType) -> Unit {
    override fun invoke(eventCode: LoginDialogType) {
        fragment.showApiError(eventCode, ApiAction.DEFAULT)
    }
}
