/*
 * Runs AuthService once through the given ServiceManager and routes the outcome to one of two
 * optional callbacks. onAuthSuccess receives the AuthStatus. Exceptions and server errors are
 * turned into a LoginDialogType and reported to onAuthFailure, tagged ApiAction.GET_AUTH. If a
 * callback is null, the outcome stops after the base class handling.
 */
package app.login.account

import android.content.Context
import app.login.callback.LoginStarter
import app.login.mobileservice.AuthService
import app.login.mobileservice.AuthService.AuthStatus
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse.ErrorDetail
import app.login.service.base.ServiceManager
import app.login.service.base.SimpleResultCallback
import com.privovio.backend2.base.model.exception.ServerException
import java.net.UnknownHostException

class AuthFetcher : LoginStarter {
    override fun startLogin(
        context: Context,
        serviceManager: ServiceManager,
        onAuthSuccess: ((AuthStatus) -> Unit)?,
        onAuthFailure: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        val service = AuthService()
        service.setListener(object : SimpleResultCallback<AuthStatus>(context) {
            override fun handleException(exception: Exception) {
                super.handleException(exception)
                // An unresolvable host maps to NETWORK_ERROR, a ServerException to
                // GET_AUTH_FAILED, and any other exception to SERVER_ERROR.
                val type: LoginDialogType = when (exception) {
                    is UnknownHostException -> {
                        LoginDialogType.NETWORK_ERROR
                    }
                    is ServerException -> {
                        LoginDialogType.GET_AUTH_FAILED
                    }
                    else -> {
                        LoginDialogType.SERVER_ERROR
                    }
                }
                onAuthFailure?.invoke(type, ApiAction.GET_AUTH)
            }

            override fun onSuccess(result: AuthStatus) {
                onAuthSuccess?.invoke(result)

            }

            // An error detail returned by the server is always reported as GET_AUTH_FAILED, after
            // the base class has handled it.
            override fun logServerError(error: ErrorDetail) {
                super.logServerError(error)
                onAuthFailure?.invoke(LoginDialogType.GET_AUTH_FAILED, ApiAction.GET_AUTH)

            }
        })
        service.execute(Unit, serviceManager)
    }
}
