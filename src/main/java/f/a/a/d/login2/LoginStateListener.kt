/*
 * Tracks a login method through its states: entering, changing or updating with a dialog type and
 * API action, then exiting.
 */
package f.a.a.d.login2

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod

interface LoginStateListener {

    fun onStateEntered(loginMethod: LoginMethod)

    fun onStateChanged(loginMethod: LoginMethod, dialogType: LoginDialogType, apiAction: ApiAction)

    fun onStateUpdated(loginMethod: LoginMethod, dialogType: LoginDialogType, apiAction: ApiAction)

    fun onStateExited(loginMethod: LoginMethod)

}
