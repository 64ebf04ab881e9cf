/*
 * Declares the final login step. Its callbacks are non-null, and the API callback also receives
 * the LoginMethod and a Boolean.
 */
package app.login.callback

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod

/**
 * 取得登入結果, 完成登入流程
 */
interface LoginResultNotifier {
    fun handleLoginResult(
        onLoginSuccess: () -> Unit,
        onApiResult: (LoginMethod, Boolean, LoginDialogType, ApiAction) -> Unit
    )
}
