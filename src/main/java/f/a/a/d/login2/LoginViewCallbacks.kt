/*
 * Callbacks a login view uses for incoming intents, login results, and the start and end of a
 * login.
 */
package f.a.a.d.login2

import android.content.Intent
import app.login.model.ApiAction
import app.login.model.LoginDialogType

interface LoginViewCallbacks {

    fun handleIntent(intent: Intent)

    fun onLoginResult(dialogType: LoginDialogType, apiAction: ApiAction)

    fun onLoginStarted()

    fun onLoginFinished()
}
