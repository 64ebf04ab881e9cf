/*
 * Starts two requests, a member-profile fetch and an account-info fetch, each by building a new
 * service, attaching a callback that holds the caller's optional success and failure lambdas, and
 * running it through the given ServiceManager. Both callbacks extend SimpleResultCallback. On
 * exceptions and server errors they first call the base-class method and then turn the failure
 * into a LoginDialogType, paired with the ApiAction of their request. An UnknownHostException
 * gives NETWORK_ERROR, while other failures get types specific to each request.
 */
package app.login.account

import android.content.Context
import app.login.callback.CellphoneAuthHandler
import app.login.cellphone.CellphoneAccountInfoService
import app.login.mobileservice.MemberProfileService
import app.login.mobileservice.MemberProfileService.MemberProfileResult
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse
import app.login.service.base.ServiceManager
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class AccountInfoLoader : CellphoneAuthHandler {

    override fun loginByCellphone(
        context: Context,
        serviceManager: ServiceManager,
        successCallback: ((MemberProfileResult) -> Unit)?,
        failureCallback: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        // Each call builds its own service and callback, so no listener or state carries over
        // between calls.
        val memberProfileService = MemberProfileService()
        memberProfileService.setListener(MemberProfileCallback(failureCallback, successCallback, context))
        memberProfileService.execute(Unit, serviceManager)
    }

    override fun registerByCellphone(
        context: Context,
        serviceManager: ServiceManager,
        successCallback: ((CellphoneAccountInfoService.AccountInfoResult) -> Unit)?,
        failureCallback: ((LoginDialogType, ApiAction) -> Unit)?
    ) {
        val accountInfoService = CellphoneAccountInfoService()
        accountInfoService.setListener(AccountInfoCallback(failureCallback, successCallback, context))
        accountInfoService.execute(Unit, serviceManager)
    }

    /**
     * Passes account-info results straight to the success lambda and maps failures to dialog
     * types. Either lambda may be null, and then that outcome is dropped silently.
     */
    class AccountInfoCallback(
        private val failureCallback: ((LoginDialogType, ApiAction) -> Unit)?,
        private val successCallback: ((CellphoneAccountInfoService.AccountInfoResult) -> Unit)?,
        context: Context
    ) : SimpleResultCallback<CellphoneAccountInfoService.AccountInfoResult>(context) {
        override fun onSuccess(result: CellphoneAccountInfoService.AccountInfoResult) {
            successCallback?.invoke(result)
        }

        override fun handleException(exception: Exception) {
            // The base-class handling runs before the caller's failure lambda.
            super.handleException(exception)
            // For example, an UnknownHostException gives NETWORK_ERROR, and any other exception
            // type gives SERVER_ERROR.
            val errorDialogType = when (exception) {
                is UnknownHostException -> LoginDialogType.NETWORK_ERROR
                else -> LoginDialogType.SERVER_ERROR
            }
            failureCallback?.invoke(errorDialogType, ApiAction.GET_ACCOUNT_INFO)
        }

        override fun logServerError(error: ErrorResponse.ErrorDetail) {
            super.logServerError(error)
            // Only 9001, 101 and 3 give their own types, and -1, 2 and every unlisted code give
            // GET_ACCOUNT_INFO_FAILED. For example, code 3 gives GET_LOGIN_ACCOUNT_FAILED, which
            // is still reported with ApiAction.GET_ACCOUNT_INFO.
            val errorDialogType = when (error.code) {
                9001 -> LoginDialogType.ARGUMENTS_WRONG_ACCOUNT_INFO
                101 -> LoginDialogType.INCORRECT_IDENTITY_RECOGNITION
                -1 -> LoginDialogType.GET_ACCOUNT_INFO_FAILED
                2 -> LoginDialogType.GET_ACCOUNT_INFO_FAILED
                3 -> LoginDialogType.GET_LOGIN_ACCOUNT_FAILED
                else -> LoginDialogType.GET_ACCOUNT_INFO_FAILED
            }
            failureCallback?.invoke(errorDialogType, ApiAction.GET_ACCOUNT_INFO)
        }
    }

    /**
     * Unlike AccountInfoCallback, this callback checks the content of a delivered result before
     * treating it as a success.
     */
    class MemberProfileCallback(
        private val failureCallback: ((LoginDialogType, ApiAction) -> Unit)?,
        private val successCallback: ((MemberProfileResult) -> Unit)?,
        context: Context
    ) : SimpleResultCallback<MemberProfileResult>(context) {
        override fun onSuccess(result: MemberProfileResult) {
            // Any response code other than 1 counts as a failed profile fetch
            if (result.responseCode != 1) {
                // For example, responseCode 0 sends GET_MEMBERPROFILE_FAILED with
                // GET_MEMBER_PROFILE to the failure lambda, and the success lambda is not called.
                failureCallback?.invoke(
                    LoginDialogType.GET_MEMBERPROFILE_FAILED,
                    ApiAction.GET_MEMBER_PROFILE
                )
            } else {
                successCallback?.invoke(result)
            }
        }

        override fun handleException(exception: Exception) {
            super.handleException(exception)
            // Non-network exceptions give GET_MEMBERPROFILE_FAILED here, not SERVER_ERROR as in
            // AccountInfoCallback.
            val errorDialogType = when (exception) {
                is UnknownHostException -> LoginDialogType.NETWORK_ERROR
                else -> LoginDialogType.GET_MEMBERPROFILE_FAILED
            }
            failureCallback?.invoke(errorDialogType, ApiAction.GET_MEMBER_PROFILE)
        }

        override fun logServerError(error: ErrorResponse.ErrorDetail) {
            super.logServerError(error)
            // Every server error gives the same type, whatever its code.
            failureCallback?.invoke(
                LoginDialogType.GET_MEMBERPROFILE_FAILED,
                ApiAction.GET_MEMBER_PROFILE
            )
        }
    }
}
