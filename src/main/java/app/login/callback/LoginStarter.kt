/*
 * Declares the first login step, which reports an AuthService.AuthStatus and API outcomes through
 * two nullable callbacks.
 */
package app.login.callback

import android.content.Context
import app.login.mobileservice.AuthService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.service.base.ServiceManager

/**
 * 開始登入
 */
interface LoginStarter {
    fun startLogin(
        context: Context,
        serviceManager: ServiceManager,
        onAuthStatus: ((AuthService.AuthStatus) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )
}
