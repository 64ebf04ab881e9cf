/*
 * Assigns a new LoginStyleConstants to the presenter's idleResource each time it is invoked.
 */
package app.login

import f.a.a.d.login.model.LoginStyleConstants

class IdleResourceInitializer(
    private val controller: LoginPresenter
) : () -> Unit {

    override fun invoke() {
        controller.idleResource = LoginStyleConstants()
    }
}
