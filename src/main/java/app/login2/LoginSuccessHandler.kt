/*
 * Function form of login success handling: it resets the first-use and token-migration flags
 * through LoginManager, then forwards the response to onComplete when one is set.
 */
package app.login2

import android.content.Context
import app.login.response.LoginResponse

class LoginSuccessHandler(
    private val manager: LoginManager,
    private val context: Context,
    private val onComplete: ((LoginResponse) -> Unit)?
) : Function1<LoginResponse, Unit> {
    override fun invoke(loginResponse: LoginResponse) {
        manager.clearFirstUseFlag(context)
        manager.clearAuthTokenMigrationFlag(context)
        onComplete?.invoke(loginResponse)
    }
}
