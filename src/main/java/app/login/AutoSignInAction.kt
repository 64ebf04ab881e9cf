/*
 * Completes an automatic sign-in. It records that the last launch was not a first use, sends a
 * login update with the stored member id, sets up providers for the auto variant of the last login
 * method, and tells the listener that the AUTO state has exited.
 */
package app.login

import app.login.model.LoginMethod
import app.login.session.LoginPreferences
import app.login.session.MemberProfileStore

class AutoSignInAction(
    private val controller: LoginPresenter,
    private val loginPreferences: LoginPreferences,
    private val onComplete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        loginPreferences.putValue("loginLibrary_isLastTimeIsFirstUseAppKey", false)
        controller.getService().onUpdate(MemberProfileStore.ProfileUpdate.LoginUpdate(loginPreferences.memberId()))

        val loginMethod = loginPreferences.latestLoginType().value
        // For example, a stored FACEBOOK_REGISTER or FACEBOOK_LOGIN value maps to AUTO_FACEBOOK,
        // and any unlisted value maps to plain AUTO.
        controller.setupProviders(
            if (loginMethod == LoginMethod.EMAIL.value) LoginMethod.AUTO_EMAIL
            else if (loginMethod == LoginMethod.CELLPHONE.value) LoginMethod.AUTO_CELLPHONE
            else if (loginMethod == LoginMethod.FACEBOOK_REGISTER.value || loginMethod == LoginMethod.FACEBOOK_LOGIN.value) LoginMethod.AUTO_FACEBOOK
            else if (loginMethod == LoginMethod.GUEST.value) LoginMethod.AUTO_GUEST
            else LoginMethod.AUTO,
            onComplete
        )

        controller.loginListener?.onStateExited(LoginMethod.AUTO)
    }
}
