/*
 * Handles a Facebook login response. It clears the guest flag in preferences resolved from Koin,
 * then passes the response to the presenter and exits the listener state under a method chosen by
 * response code.
 */
package app.login

import app.login.response.LoginResponse
import app.login.model.LoginMethod
import app.login.session.LoginPreferences

class FacebookLoginCallback(
    private val controller: LoginPresenter
) : (LoginResponse) -> Unit {

    override fun invoke(response: LoginResponse) {
        val preferences = org.koin.core.context.KoinContextHandler.get().get(
            LoginPreferences::class,
            null,
            null
        ) as LoginPreferences
        preferences.setGuestLogin(false)

        // Response code 2 is handled as FACEBOOK_REGISTER; any other code, including error codes,
        // is handled as FACEBOOK_LOGIN.
        if (response.responseCode == 2) {
            controller.handleLoginResponse(response, LoginMethod.FACEBOOK_REGISTER)
            controller.loginListener?.onStateExited(LoginMethod.FACEBOOK_REGISTER)
        } else {
            controller.handleLoginResponse(response, LoginMethod.FACEBOOK_LOGIN)
            controller.loginListener?.onStateExited(LoginMethod.FACEBOOK_LOGIN)
        }
    }
}
