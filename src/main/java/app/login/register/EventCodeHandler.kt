/*
 * Same as ErrorEventHandler but for CellphoneRegisterFragment: each event code is shown as an API
 * error with ApiAction.DEFAULT.
 */
package app.login.register

import app.login.model.ApiAction
import app.login.model.LoginDialogType

internal class EventCodeHandler(
    private val fragment: CellphoneRegisterFragment
) : (LoginDialogType) -> Unit {
    override fun invoke(eventCode: LoginDialogType) {
        fragment.showApiError(eventCode,ApiAction.DEFAULT)
    }
}
