/*
 * Passes the dialog type and API action from the auth step to the presenter's finishLogin, along
 * with the stored login method and the optional completion callback.
 */
package app.login

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.LoginPresenter.LoginStep
import app.login.model.LoginMethod

class AuthResultHandler(
    private val controller: LoginPresenter,
    private val loginType: LoginMethod,
    private val onComplete: (() -> Unit)?
) : (LoginDialogType, ApiAction) -> Unit {

    override fun invoke(event: LoginDialogType, action: ApiAction) {
        controller.finishLogin(loginType, LoginStep.AUTH, event, action, onComplete)
    }
}
