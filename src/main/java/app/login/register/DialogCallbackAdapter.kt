/*
 * Result listener for the dialog shown by HideKeyboardAndGiveUp; only onError acts, sending the
 * owner's password fragment back, while completed and cancelled results are ignored.
 */
package app.login.register

import f.a.a.d.login2.LoginResultListener
import app.login.model.ApiAction
import app.login.model.LoginError

internal class DialogCallbackAdapter(private val owner: HideKeyboardAndGiveUp) : LoginResultListener {
    override fun onCompleted(success: Boolean, error: LoginError?, action: ApiAction?) {}

    override fun onError(success: Boolean, error: LoginError?, action: ApiAction?) {
        owner.fragment.navigateBack()
    }

    override fun onCancelled(success: Boolean, error: LoginError?, action: ApiAction?) {}

}
