/*
 * Receives the give-up verification dialog's result. Only onError acts, sending the verify
 * fragment back through goBack(). Completion and cancellation do nothing and leave the page open.
 */
package app.visit.bind.verify

import app.login.model.ApiAction
import app.login.model.LoginError
import f.a.a.d.login2.LoginResultListener

/**
 * listen when give up task done.
 */
class VerifyGiveUpListener constructor(private val giveUpAction: VerifyGiveUpAction) : LoginResultListener {

    /**
     * listen when give up task done.
     */
    override fun onError(flag: Boolean, loginError: LoginError?, method: ApiAction?) {
        giveUpAction.fragment.goBack()
    }

    override fun onCompleted(flag: Boolean, loginError: LoginError?, method: ApiAction?) = Unit

    override fun onCancelled(flag: Boolean, loginError: LoginError?, method: ApiAction?) = Unit
}
