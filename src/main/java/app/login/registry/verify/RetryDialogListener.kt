/*
 * Listens to the give-up dialog: only an error result acts, sending the verify-code fragment back;
 * completion and cancellation are ignored.
 */
package app.login.registry.verify

import f.a.a.d.login2.LoginResultListener
import app.login.model.ApiAction
import app.login.model.LoginError

class RetryDialogListener(private val owner: GiveUpDialogInvoker) : LoginResultListener {
    override fun onCompleted(isRetry: Boolean, error: LoginError?, apiAction: ApiAction?) {
    }

    override fun onCancelled(isRetry: Boolean, error: LoginError?, apiAction: ApiAction?) {
    }

    override fun onError(isRetry: Boolean, error: LoginError?, apiAction: ApiAction?) {
        // The fragment is reached through the invoker that created this listener.
        owner.fragment.navigateBack()
    }
}
