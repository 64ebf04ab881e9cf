/*
 * Requests a verification code for a phone number by running CellphoneGetVerifyCodeService with a
 * VerifyCodeParam. The listener forwards a VerifyCodeResult to onVerifySuccess and maps exceptions
 * and numbered server error codes to a LoginDialogType for onVerifyError. Both callbacks are
 * optional, and the activity serves as the listener's context.
 */
package app.login2

import app.login.cellphone.CellphoneGetVerifyCodeService
import app.login.cellphone.CellphoneGetVerifyCodeService.VerifyCodeParam
import app.login.cellphone.CellphoneGetVerifyCodeService.VerifyCodeResult
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse.ErrorDetail
import app.login.service.base.ServiceManager
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class VerifyCodeSender {
    companion object {
        val instance: VerifyCodeSender? = null
        var pendingCallbacks: MutableSet<Any> = mutableSetOf()
    }

    fun sendVerifyCode(
        showCountryCode: String,
        cellphone: String,
        activity: androidx.appcompat.app.AppCompatActivity,
        serviceManager: ServiceManager,
        onVerifySuccess: ((VerifyCodeResult) -> Unit)?,
        onVerifyError: ((LoginDialogType) -> Unit)?
    ) {
        // The country code and number are passed exactly as given, with no formatting or checks
        // here.
        val param = VerifyCodeParam(showCountryCode, cellphone)

        val service = CellphoneGetVerifyCodeService().apply {
            setListener(object : SimpleResultCallback<VerifyCodeResult>(activity) {
                override fun handleException(exception: Exception) {
                    super.handleException(exception)
                    // Only UnknownHostException counts as NETWORK_ERROR; every other exception is
                    // SERVER_ERROR.
                    val type: LoginDialogType = if (exception is UnknownHostException) {
                        LoginDialogType.NETWORK_ERROR
                    } else {
                        LoginDialogType.SERVER_ERROR
                    }
                    onVerifyError?.invoke(type)
                }

                override fun onSuccess(result: VerifyCodeResult) {
                    onVerifySuccess?.invoke(result)
                }

                override fun logServerError(error: ErrorDetail) {
                    super.logServerError(error)
                    val code = error.code
                    // Codes 3, 4, 5 and 9001 each have their own dialog type, so code 5, for
                    // example, gives SEND_LETTER_FAILED. Any other code falls back to
                    // SERVER_ERROR.
                    val type: LoginDialogType = when (code) {
                        3 -> LoginDialogType.ALREADY_REGISTRY_MOBILE
                        4 -> LoginDialogType.GET_VERIFYCODE_FAILED
                        5 -> LoginDialogType.SEND_LETTER_FAILED
                        9001 -> LoginDialogType.WRONG_FORMAT
                        else -> LoginDialogType.SERVER_ERROR
                    }
                    onVerifyError?.invoke(type)
                }
            })
        }

        service.execute(param, serviceManager)
    }


}
