/*
 * Starts four kinds of login request: account and password through LoginService, the current
 * Facebook AccessToken through FacebookLoginService, an id token through AnonymousLoginService,
 * and account and password through CellphoneLoginService. Each method builds a new service,
 * attaches a matching callback with the caller's optional lambdas, and runs it with the caller's
 * ServiceManager. Every callback passes results to the success lambda unchanged. After the
 * base-class handling, each turns an exception into NETWORK_ERROR for UnknownHostException and
 * SERVER_ERROR otherwise, tagged with its flow's ApiAction. Only the anonymous flow reads server
 * error codes, and the other flows report one fixed type for any server error.
 */
package app.login.account

import android.content.Context
import app.login.callback.AuthGateway
import app.login.cellphone.CellphoneLoginService
import app.login.facebook.FacebookLoginService
import app.login.mobileservice.AnonymousLoginService
import app.login.mobileservice.AnonymousLoginService.AnonymousLoginResult
import app.login.mobileservice.LoginService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse
import app.login.response.LoginResponse
import app.login.service.base.ServiceManager
import app.login.service.base.SimpleResultCallback
import com.facebook.AccessToken
import java.net.UnknownHostException

class LoginHandler : AuthGateway {

    override fun loginWithAccount(
        account: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        successCallback: ((LoginResponse) -> Unit)?,
        failureCallback: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        // Failures from this flow are reported with ApiAction.EMAIL_LOGIN.
        val emailLoginService = LoginService()
        val param = LoginService.LoginParam(account, password)
        emailLoginService.setListener(EmailLoginCallback(failureCallback, successCallback, context))
        emailLoginService.execute(param, serviceManager)
    }

    override fun loginAsGuest(
        context: Context,
        serviceManager: ServiceManager,
        successCallback: ((LoginResponse) -> Unit)?,
        failureCallback: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        // The Facebook SDK returns null when no user is logged in to Facebook. In that case the
        // failure lambda runs at once on the calling thread, with SERVER_ERROR and FACEBOOK_LOGIN,
        // and no request is sent.
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken == null) {
            failureCallback?.invoke(LoginDialogType.SERVER_ERROR, ApiAction.FACEBOOK_LOGIN)
            return
        }
        // Only the token string of the AccessToken is sent.
        val fbLoginParam = FacebookLoginService.FbLoginParam(accessToken.token)
        val fbLoginService = FacebookLoginService()
        fbLoginService.setListener(FacebookLoginCallback(failureCallback, successCallback, context))
        fbLoginService.execute(fbLoginParam, serviceManager)
    }

    override fun loginWithThirdParty(
        idToken: String,
        context: Context,
        serviceManager: ServiceManager,
        successCallback: ((AnonymousLoginResult) -> Unit)?,
        failureCallback: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        // The id token is wrapped as is, and failures of this flow are reported as GUEST_REGISTER.
        val anonymousLoginParam = AnonymousLoginService.AnonymousLoginParam(idToken)
        val guestLoginService = AnonymousLoginService()
        guestLoginService.setListener(
            GuestRegisterCallback(
                failureCallback,
                successCallback,
                context
            )
        )
        guestLoginService.execute(anonymousLoginParam, serviceManager)
    }

    override fun registerAccount(
        account: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        successCallback: ((LoginResponse) -> Unit)?,
        failureCallback: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        // This flow sends a cellphone login request with the given account and password, and its
        // failures are tagged CELLPHONE_LOGIN.
        val loginService = CellphoneLoginService()
        val loginParam = CellphoneLoginService.LoginParam(account, password)
        loginService.setListener(
            CellphoneLoginCallback(
                failureCallback,
                successCallback,
                context
            )
        )
        loginService.execute(loginParam, serviceManager)
    }

    /**
     * Handles results of the account-and-password request from loginWithAccount.
     */
    class EmailLoginCallback(
        private val failureCallback: ((LoginDialogType, ApiAction) -> Unit)?,
        private val successCallback: ((LoginResponse) -> Unit)?,
        context: Context
    ) : SimpleResultCallback<LoginResponse>(context) {
        override fun handleException(exception: Exception) {
            super.handleException(exception)
            val loginDialogType = if (exception is UnknownHostException) {
                LoginDialogType.NETWORK_ERROR
            } else {
                LoginDialogType.SERVER_ERROR
            }
            failureCallback?.invoke(loginDialogType, ApiAction.EMAIL_LOGIN)
        }

        /**
         * The result is forwarded without checking its contents, and it is dropped if no success
         * lambda was given.
         */
        override fun onSuccess(result: LoginResponse) {
            if (successCallback != null) {
                successCallback.invoke(result)
            }
        }

        /**
         * Every server error is reported as WRONG_ACCOUNT_OR_PASSWORD, whatever its code.
         */
        override fun logServerError(error: ErrorResponse.ErrorDetail) {
            super.logServerError(error)
            failureCallback?.invoke(
                LoginDialogType.WRONG_ACCOUNT_OR_PASSWORD,
                ApiAction.EMAIL_LOGIN
            )
        }
    }

    /**
     * Handles results of the Facebook-token request from loginAsGuest. Server errors and
     * non-network exceptions both end as SERVER_ERROR, so the caller cannot tell them apart.
     */
    class FacebookLoginCallback(
        private val failureCallback: ((LoginDialogType, ApiAction) -> Unit)?,
        private val successCallback: ((LoginResponse) -> Unit)?,
        context: Context
    ) : SimpleResultCallback<LoginResponse>(context) {
        override fun handleException(exception: Exception) {
            super.handleException(exception)
            val loginDialogType = if (exception is UnknownHostException) {
                LoginDialogType.NETWORK_ERROR
            } else {
                LoginDialogType.SERVER_ERROR
            }
            failureCallback?.invoke(loginDialogType, ApiAction.FACEBOOK_LOGIN)
        }

        override fun onSuccess(result: LoginResponse) {
            if (successCallback != null) {
                successCallback.invoke(result)
            }
        }

        override fun logServerError(error: ErrorResponse.ErrorDetail) {
            super.logServerError(error)
            failureCallback?.invoke(LoginDialogType.SERVER_ERROR, ApiAction.FACEBOOK_LOGIN)
        }
    }

    /**
     * Handles results of the id-token request from loginWithThirdParty, tagging every failure
     * GUEST_REGISTER.
     */
    class GuestRegisterCallback(
        private val failureCallback: ((LoginDialogType, ApiAction) -> Unit)?,
        private val successCallback: ((AnonymousLoginResult) -> Unit)?,
        context: Context
    ) : SimpleResultCallback<AnonymousLoginResult>(context) {
        override fun handleException(exception: Exception) {
            super.handleException(exception)
            val loginDialogType = if (exception is UnknownHostException) {
                LoginDialogType.NETWORK_ERROR
            } else {
                LoginDialogType.SERVER_ERROR
            }
            failureCallback?.invoke(loginDialogType, ApiAction.GUEST_REGISTER)
        }

        override fun onSuccess(result: AnonymousLoginResult) {
            if (successCallback != null) {
                successCallback.invoke(result)
            }
        }

        override fun logServerError(error: ErrorResponse.ErrorDetail) {
            super.logServerError(error)
            // Server error codes of the anonymous registration flow
            val loginDialogType = when (error.code) {
                // For example, code 4 gives GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED, while code 1 or
                // any code outside 2 to 5 gives SERVER_ERROR.
                2 -> LoginDialogType.FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED
                3 -> LoginDialogType.CHECK_CREATED_ACCOUNT_FAILED
                4 -> LoginDialogType.GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED
                5 -> LoginDialogType.ANONYMOUS_REGISTER_FAILED
                else -> LoginDialogType.SERVER_ERROR
            }
            failureCallback?.invoke(loginDialogType, ApiAction.GUEST_REGISTER)
        }
    }

    /**
     * Handles results of the cellphone login request from registerAccount.
     */
    class CellphoneLoginCallback(
        private val failureCallback: ((LoginDialogType, ApiAction) -> Unit)?,
        private val successCallback: ((LoginResponse) -> Unit)?,
        context: Context
    ) : SimpleResultCallback<LoginResponse>(context) {

        override fun handleException(exception: Exception) {
            super.handleException(exception)
            val loginDialogType = if (exception is UnknownHostException) {
                LoginDialogType.NETWORK_ERROR
            } else {
                LoginDialogType.SERVER_ERROR
            }
            failureCallback?.invoke(loginDialogType, ApiAction.CELLPHONE_LOGIN)
        }

        override fun onSuccess(result: LoginResponse) {
            if (successCallback != null) {
                successCallback.invoke(result)
            }
        }

        override fun logServerError(error: ErrorResponse.ErrorDetail) {
            super.logServerError(error)
            // Every server error is reported as WRONG_ACCOUNT_PASSWORD_MOBILE, whatever its code.
            failureCallback?.invoke(
                LoginDialogType.WRONG_ACCOUNT_PASSWORD_MOBILE,
                ApiAction.CELLPHONE_LOGIN
            )
        }
    }
}
