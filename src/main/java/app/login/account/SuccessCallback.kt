/*
 * Maps the outcome of a Unit-returning service, which is the token refresh in the auto-login flow,
 * onto the caller's callbacks. Success calls onSuccess, while exceptions and server errors go to
 * onFailure with ApiAction.AUTO_LOGIN.
 */
package app.login.account

import android.content.Context
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse.ErrorDetail
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class SuccessCallback(
  private val onSuccess: (() -> Unit)?, private val onFailure: ((LoginDialogType, ApiAction) -> Unit)?,
  context: Context?,context1:Context
) : SimpleResultCallback<Unit>(context1) {
  override fun handleException(exception: Exception) {
    super.handleException(exception)
    // Only UnknownHostException gives NETWORK_ERROR; other exceptions and all server errors give
    // NOT_ACTION, the same mapping AutoLoginCallback uses.
    val type: LoginDialogType = when (exception) {
      is UnknownHostException -> {
        LoginDialogType.NETWORK_ERROR
      }
      else -> {
        LoginDialogType.NOT_ACTION
      }
    }
    onFailure?.invoke(type, ApiAction.AUTO_LOGIN)
  }

  override fun onSuccess(result: Unit) {
    onSuccess?.invoke()
  }

  override fun logServerError(error: ErrorDetail) {
    super.logServerError(error)
    onFailure?.invoke(LoginDialogType.NOT_ACTION, ApiAction.AUTO_LOGIN)
  }


}
