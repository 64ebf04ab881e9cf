/*
 * Handles the Boolean from TokenLatestService during auto login. A true result chains a
 * RefreshTokenService call whose outcome goes through SuccessCallback. A false result, any
 * exception and any server error are reported to onResult with ApiAction.AUTO_LOGIN. As a result,
 * onSuccess fires only after the refresh also succeeds.
 */
package app.login.account

import android.content.Context
import app.login.mobileservice.RefreshTokenService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.response.ErrorResponse.ErrorDetail
import app.login.service.base.ServiceManager
import app.login.service.base.SimpleResultCallback
import java.net.UnknownHostException

class AutoLoginCallback(
  private val manager: AutoLoginManager,
  private val onResult: ((LoginDialogType, ApiAction) -> Unit)?,
  private val context2: Context,
  private val serviceManager: ServiceManager,
  private val onSuccess: (() -> Unit)?,
  context: Context
) : SimpleResultCallback<Boolean>(context) {
  override fun handleException(exception: Exception) {
    super.handleException(exception)
    // Only an unresolvable host is shown as NETWORK_ERROR; every other exception becomes
    // NOT_ACTION.
    val type: LoginDialogType = when (exception) {
      is UnknownHostException -> {
        LoginDialogType.NETWORK_ERROR
      }
      else -> {
        LoginDialogType.NOT_ACTION
      }
    }
    onResult?.invoke(type, ApiAction.AUTO_LOGIN)
  }

  override fun onSuccess(result: Boolean) {
    if (!result) {
      onResult?.invoke(LoginDialogType.NOT_ACTION, ApiAction.AUTO_LOGIN)
    } else {
      /*打refresh api*/
      val service = RefreshTokenService()
      // The refresh reuses the same onSuccess and onResult, so its failures are also tagged
      // AUTO_LOGIN.
      service.setListener(SuccessCallback(onSuccess, onResult, context2, context2))
      service.execute(Unit, serviceManager)
    }
  }

  override fun logServerError(error: ErrorDetail) {
    super.logServerError(error)
    onResult?.invoke(LoginDialogType.NOT_ACTION, ApiAction.AUTO_LOGIN)
  }
}
