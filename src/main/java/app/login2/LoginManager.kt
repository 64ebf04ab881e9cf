/*
 * Runs account login through the injected AuthGateway and clears two one-time preference flags
 * once a login succeeds. The success lambda uses the internal clear methods, which share the same
 * LoginPreferences keys. The clearing finishes before the caller's onSuccess runs, so the caller
 * sees the flags already reset.
 */
package app.login2

import android.content.Context
import app.login.callback.AuthGateway
import app.login.callback.ConsentDialogHandler
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod
import app.login.response.LoginResponse
import app.login.service.base.ServiceManager
import app.login.session.LoginPreferences
import com.privovio.loginlibrary.module.callback.OnLoginResultListener

class LoginManager internal constructor(
    val loginProvider: AuthGateway,
    val autoLoginProvider: ConsentDialogHandler
) {
    /**
     * Login listener for logging in result.
     */
    var loginListener: OnLoginResultListener? = null

    /**
     * Type of this login API call.
     */
    var loginType = LoginMethod.DEFAULT
        set(value) {
            field = value
        }

    fun login(
        account: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        onSuccess: ((LoginResponse) -> Unit)?,
        onError: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        // Errors pass straight through to the caller; only the success path is wrapped.
        loginProvider.loginWithAccount(account, password, context, serviceManager, { response ->
            clearFirstUseFlag(context)
            clearAuthTokenMigrationFlag(context)
            onSuccess?.invoke(response)
        }, onError)
    }

    /**
     * Clear [loginLibrary_isFirstUseAppKey] after login success.
     */
    internal fun clearFirstUseFlag(context: Context) {
        // Without an application context the flag is left untouched.
        val appContext: Context = context.applicationContext ?: return
        // A missing key reads as true, so the first successful login writes false even if the key
        // was never stored.
        val isFirstUseApp: Boolean = LoginPreferences.factory.getInstance(appContext).getSharedPreferences()
            .getBoolean("loginLibrary_isFirstUseAppKey", true)
        if (isFirstUseApp) {
            LoginPreferences.factory.getInstance(appContext).putValue("loginLibrary_isFirstUseAppKey", false)
        }
    }

    /**
     * Clear [loginLibrary_isNeedAuthTokenMigration] after login success.
     */
    internal fun clearAuthTokenMigrationFlag(context: Context) {
        val appContext: Context = context.applicationContext ?: return
        // Here a missing key reads as false, so nothing is written unless migration was explicitly
        // flagged.
        val isNeedMigration: Boolean = LoginPreferences.factory.getInstance(appContext).getSharedPreferences()
            .getBoolean("loginLibrary_isNeedAuthTokenMigration", false)
        if (isNeedMigration) {
            LoginPreferences.factory.getInstance(appContext).putValue("loginLibrary_isNeedAuthTokenMigration", false)
        }
    }
}
