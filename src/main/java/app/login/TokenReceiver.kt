/*
 * Receives the outcome of a token request. On success it logs in through the presenter with the
 * token as a string; otherwise it reports DEFAULT_ERROR under the AUTO state.
 */
package app.login

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod

class TokenReceiver(
    private val controller: LoginPresenter
) : (Boolean, CharSequence) -> Unit {

    override fun invoke(success: Boolean, token: CharSequence) {
        if (success) {
            controller.loginWithIdToken(token.toString())
        } else {
            controller.loginListener?.onStateUpdated(
                LoginMethod.AUTO,
                LoginDialogType.DEFAULT_ERROR,
                ApiAction.DEFAULT
            )
        }
    }
}
