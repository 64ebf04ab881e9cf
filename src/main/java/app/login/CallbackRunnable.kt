/*
 * Runs the optional completion callback first, then shows the login result and signals that login
 * has finished on the view; both view calls are skipped when no view is attached.
 */
package app.login

import app.login.model.ApiAction
import app.login.model.LoginDialogType

class CallbackRunnable(
    private val controller: LoginPresenter,
    private val onComplete: (() -> Unit)?,
    private val eventCode: LoginDialogType,
    private val apiAction: ApiAction
) : Runnable {

    override fun run() {
        if (onComplete != null) {
            onComplete.invoke()
        }
        controller.view?.onLoginResult(eventCode, apiAction)
        controller.view?.onLoginFinished()
    }
}
