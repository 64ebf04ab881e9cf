/*
 * Posted by AuthFlowHandler to the UI thread. It runs the handler's optional completion callback,
 * then shows the result on the view unless the event's code equals NOT_ACTION's code, and then
 * signals that login has finished.
 */
package app.login

import app.login.model.ApiAction
import app.login.model.LoginDialogType

class EventDispatchRunnable(
    private val owner: AuthFlowHandler,
    private val eventCode: LoginDialogType,
    private val apiAction: ApiAction
) : Runnable {

    override fun run() {
        val callback = owner.onComplete
        if (callback != null) {
            callback.invoke()
        }

        if (eventCode.code != LoginDialogType.NOT_ACTION.code) {
            owner.controller.view?.onLoginResult(eventCode, apiAction)
        }
        owner.controller.view?.onLoginFinished()
    }
}
