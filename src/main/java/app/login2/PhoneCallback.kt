/*
 * Adapts the result of the cellphone verify-code check to two optional callbacks. A
 * CheckVerifyCodeResult goes to onSuccess, and every failure is reduced to a LoginDialogType for
 * onError. In each failure path the base SimpleResultCallback handling runs first.
 */
package app.login2

import android.content.Context
import app.login.cellphone.CellphoneCheckVerifyCodeService.CheckVerifyCodeResult
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse.ErrorDetail
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class PhoneCallback(
    private val onError: ((LoginDialogType) -> Unit)?,
    private val onSuccess: ((CheckVerifyCodeResult) -> Unit)?,
    context: Context?,
    context1: Context
) : SimpleResultCallback<CheckVerifyCodeResult>(context1) {
    override fun handleException(exception: Exception) {
        super.handleException(exception)
        // An unresolvable host means NETWORK_ERROR; any other exception is SERVER_ERROR.
        val type: LoginDialogType = if (exception is UnknownHostException) {
            LoginDialogType.NETWORK_ERROR
        } else {
            LoginDialogType.SERVER_ERROR
        }
        onError?.invoke(type)
    }

    override fun onSuccess(result: CheckVerifyCodeResult) {
        onSuccess?.invoke(result)
    }

    override fun logServerError(error: ErrorDetail) {
        super.logServerError(error)
        val code = error.code
        // Only server code 2 becomes VERIFY_CODE_WRONG. For example, code 9001 and code 7 both
        // yield SERVER_ERROR.
        val type: LoginDialogType = when (code) {
            2 -> {
                LoginDialogType.VERIFY_CODE_WRONG
            }
            9001 -> {
                LoginDialogType.SERVER_ERROR
            }
            else -> {
                LoginDialogType.SERVER_ERROR
            }
        }
        onError?.invoke(type)
    }
}
