/*
 * Marks the AUTH step finished for the stored login method through the presenter; it takes no
 * result arguments.
 */
package app.login

import app.login.LoginPresenter.LoginStep
import app.login.model.LoginMethod

class AuthProcessStarter(
    private val controller: LoginPresenter,
    private val loginType: LoginMethod
) : () -> Unit {

    override fun invoke() {
        controller.finishLogin(loginType, LoginStep.AUTH)
    }
}
