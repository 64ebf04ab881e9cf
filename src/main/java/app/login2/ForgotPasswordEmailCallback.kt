/*
 * Email counterpart of the cellphone forgot-password callback: any successful response yields
 * GET_FORGOTPASSWORD_EMAIL_LINK without its content being read, while failures map to dialog types
 * for onError.
 */
package app.login2

import android.content.Context
import app.login.mobileservice.ForgotPasswordService
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class ForgotPasswordEmailCallback(
    private val onError: ((LoginDialogType) -> Unit)?,
    private val onSuccess: ((LoginDialogType) -> Unit)?,
    context: Context,
    context1: Context
) : SimpleResultCallback<ForgotPasswordService.ForgotPasswordResult>(context1) {
    override fun onSuccess(result: ForgotPasswordService.ForgotPasswordResult) {
        onSuccess?.invoke(LoginDialogType.GET_FORGOTPASSWORD_EMAIL_LINK)
    }

    override fun handleException(exception: Exception) {
        super.handleException(exception)
        // An unresolved host means NETWORK_ERROR; anything else thrown is treated as SERVER_ERROR.
        val loginDialogType =
            if (exception is UnknownHostException) LoginDialogType.NETWORK_ERROR else LoginDialogType.SERVER_ERROR
        onError?.invoke(loginDialogType)
    }

    override fun logServerError(error: ErrorResponse.ErrorDetail) {
        super.logServerError(error)
        // The error code is not inspected; each server error reports ALREADY_APPLIED.
        onError?.invoke(LoginDialogType.ALREADY_APPLIED)
    }
}
