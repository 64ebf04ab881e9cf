/*
 * Maps email registration outcomes to LoginDialogType values: success always reports
 * REGISTRY_EMAIL_SUCCESS without reading the result, and failures go to onError.
 */
package app.login2

import android.content.Context
import app.login.mobileservice.EmailRegistryService
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class RegisterEmailCallback(
    private val onError: ((LoginDialogType) -> Unit)?,
    private val onSuccess: ((LoginDialogType) -> Unit)?,
    context: Context,
    context1: Context
) : SimpleResultCallback<EmailRegistryService.EmailRegistryResult>(context1) {
    override fun onSuccess(result: EmailRegistryService.EmailRegistryResult) {
        onSuccess?.invoke(LoginDialogType.REGISTRY_EMAIL_SUCCESS)
    }

    override fun handleException(exception: Exception) {
        super.handleException(exception)
        // A host lookup failure is a NETWORK_ERROR; all other exceptions are SERVER_ERROR.
        val loginDialogType =
            if (exception is UnknownHostException) LoginDialogType.NETWORK_ERROR else LoginDialogType.SERVER_ERROR
        onError?.invoke(loginDialogType)
    }

    override fun logServerError(error: ErrorResponse.ErrorDetail) {
        super.logServerError(error)
        // Codes 4, 6 and 11 all give ALREADY_REGISTRY_EMAIL, code 2 gives EMAIL_CHECKING_FAILURE
        // and code 10 gives IS_IN_BLACKLIST; any other code, for example 7, falls to SERVER_ERROR.
        val loginDialogType = when (error.code) {
            2 -> LoginDialogType.EMAIL_CHECKING_FAILURE
            4, 6 -> LoginDialogType.ALREADY_REGISTRY_EMAIL
            10 -> LoginDialogType.IS_IN_BLACKLIST
            11 -> LoginDialogType.ALREADY_REGISTRY_EMAIL
            else -> LoginDialogType.SERVER_ERROR
        }
        onError?.invoke(loginDialogType)
    }
}
