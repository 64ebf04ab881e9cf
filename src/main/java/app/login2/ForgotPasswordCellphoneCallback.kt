/*
 * Turns the cellphone forgot-password service result into a LoginDialogType for the caller's
 * onSuccess or onError lambda. In each override the base-class handling runs first, and then one
 * dialog type is chosen and reported.
 */
package app.login2

import android.content.Context
import app.login.cellphone.CellphoneForgotPasswordService
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class ForgotPasswordCellphoneCallback(
    private val onError: ((LoginDialogType) -> Unit)?,
    private val onSuccess: ((LoginDialogType) -> Unit)?,
    context: Context,
    context1: Context
) : SimpleResultCallback<CellphoneForgotPasswordService.ForgotPasswordResult>(context1) {
    override fun onSuccess(result: CellphoneForgotPasswordService.ForgotPasswordResult) {
        // A result with success false is reported as a server error.
        if (result.success) {
            onSuccess?.invoke(LoginDialogType.GET_FORGOTPASSWORD_CELLPHONE_LINK)
        } else {
            onError?.invoke(LoginDialogType.SERVER_ERROR)
        }
    }

    override fun handleException(exception: Exception) {
        super.handleException(exception)
        // Only UnknownHostException counts as NETWORK_ERROR; timeouts and every other exception
        // become SERVER_ERROR.
        val loginDialogType =
            if (exception is UnknownHostException) LoginDialogType.NETWORK_ERROR else LoginDialogType.SERVER_ERROR
        onError?.invoke(loginDialogType)
    }

    override fun logServerError(error: ErrorResponse.ErrorDetail) {
        super.logServerError(error)
        // Every server error detail maps to ALREADY_APPLIED, whatever its code.
        onError?.invoke(LoginDialogType.ALREADY_APPLIED)
    }
}
