/*
 * Reports a Facebook login failure: it shows the dialog type and action on the view, ends the
 * view's login state, clears loading, and updates the listener under FACEBOOK_LOGIN.
 */
package app.login

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod

class FacebookErrorHandler(
    private val controller: LoginPresenter
) : (LoginDialogType, ApiAction) -> Unit {

    override fun invoke(event: LoginDialogType, action: ApiAction) {
        controller.view?.onLoginResult(event, action)
        controller.view?.onLoginFinished()
        controller.setLoading(false)
        controller.loginListener?.onStateUpdated(LoginMethod.FACEBOOK_LOGIN, event, action)
    }
}
