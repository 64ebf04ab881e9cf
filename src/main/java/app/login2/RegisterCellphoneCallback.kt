/*
 * Reports cellphone registration outcomes: the raw RegisterResult goes to onSuccess, while
 * network, server and coded errors become LoginDialogType values for onError.
 */
package app.login2

import android.content.Context
import app.login.cellphone.CellphoneRegisterService
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class RegisterCellphoneCallback(
    private val onError: ((LoginDialogType) -> Unit)?,
    private val onSuccess: ((CellphoneRegisterService.RegisterResult) -> Unit)?,
    context: Context,
    context1: Context
) : SimpleResultCallback<CellphoneRegisterService.RegisterResult>(context1) {
    override fun onSuccess(result: CellphoneRegisterService.RegisterResult) {
        onSuccess?.invoke(result)
    }

    override fun handleException(exception: Exception) {
        super.handleException(exception)
        // UnknownHostException maps to NETWORK_ERROR; any other exception maps to SERVER_ERROR.
        val loginDialogType =
            if (exception is UnknownHostException) LoginDialogType.NETWORK_ERROR else LoginDialogType.SERVER_ERROR
        onError?.invoke(loginDialogType)
    }

    override fun logServerError(error: ErrorResponse.ErrorDetail) {
        super.logServerError(error)
        // Only code 3 yields ALREADY_REGISTRY_MOBILE; every other code, listed or not, yields
        // SERVER_ERROR, so code 5 and code 9001 reach onError the same way.
        val loginDialogType = when (error.code) {
            -1, 9001, 2 -> LoginDialogType.SERVER_ERROR
            3 -> LoginDialogType.ALREADY_REGISTRY_MOBILE
            5, 6 -> LoginDialogType.SERVER_ERROR
            else -> LoginDialogType.SERVER_ERROR
        }
        onError?.invoke(loginDialogType)
    }
}
