/*
 * Declares one step that shows a consent dialog. Success carries no data, only a nullable
 * no-argument callback.
 */
package app.login.callback

import android.content.Context
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.service.base.ServiceManager

/**
 * 開始登入流程
 */
interface ConsentDialogHandler {
    fun showConsentDialog(
        context: Context,
        serviceManager: ServiceManager,
        shouldNavigateToPage: Boolean,
        onLoginSuccess: (() -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )
}
