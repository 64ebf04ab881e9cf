/*
 * Login success callback that clears the first-use and token-migration preference flags through
 * LoginManager before passing the response to the optional onComplete.
 */
package app.login2

import android.content.Context
import app.login.response.LoginResponse

class AutoLoginSuccessHandler(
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
