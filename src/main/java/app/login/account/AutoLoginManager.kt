/*
 * Starts token handling in one of two ways. When isAutoLogin is true, it asks TokenLatestService
 * first and lets AutoLoginCallback decide whether to refresh. Otherwise it goes straight to
 * RefreshTokenService with SuccessCallback, and both paths report only through the passed
 * callbacks.
 */
package app.login.account

import android.content.Context
import app.login.callback.ConsentDialogHandler
import app.login.mobileservice.RefreshTokenService
import app.login.mobileservice.TokenLatestService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.service.base.ServiceManager

class AutoLoginManager : ConsentDialogHandler {


  override fun showConsentDialog(
    context: Context,
    serviceManager: ServiceManager,
    isAutoLogin: Boolean,
    onSuccess: (() -> Unit)?,
    onResult: ((LoginDialogType, ApiAction) -> Unit)?
  ) {
    if (isAutoLogin) {
      val service = TokenLatestService()
      service.setListener(
        AutoLoginCallback(
          this@AutoLoginManager, onResult, context, serviceManager, onSuccess,
          context
        )
      )
      service.execute(Unit, serviceManager)
    } else {
      // Without auto login the latest-token check is skipped, and the refresh result drives the
      // callbacks directly.
      val service = RefreshTokenService()
      service.setListener(SuccessCallback(onSuccess, onResult, context, context))
      service.execute(Unit, serviceManager)
    }
  }

}
