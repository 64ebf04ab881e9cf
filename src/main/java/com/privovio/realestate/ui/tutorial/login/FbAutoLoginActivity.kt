package com.privovio.realestate.ui.tutorial.login

import android.app.Activity
import android.os.Bundle
import app.login.LoginPresenter
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod
import app.login.service.base.Cancellable
import app.login.service.base.ServiceManager
import f.a.a.d.login2.FacebookLoginActivity
import f.a.a.d.login2.LoginStateListener

/**
 * Logs in with Facebook at once, as the login library's Facebook button does (the Facebook token
 * logs in to the member services, then the member's status and profile load and the presenter
 * finishes this screen), and returns RESULT_OK when the member is logged in.
 */
class FbAutoLoginActivity : FacebookLoginActivity(), ServiceManager, LoginStateListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginPresenter(this, serviceManager = this, loginListener = this).loginWithFacebook()
    }

    /** The member services' requests run to their end: this screen only waits for them. */
    override fun register(cancellable: Cancellable<*, *>) {}

    /** The member services took the Facebook token. */
    override fun onStateExited(loginMethod: LoginMethod) = setResult(Activity.RESULT_OK)

    override fun onStateEntered(loginMethod: LoginMethod) {}

    /** Facebook's sign-in or the member services' login failed or was cancelled. */
    override fun onStateUpdated(loginMethod: LoginMethod, dialogType: LoginDialogType, apiAction: ApiAction) = finish()

    /** Loading the member's status or profile failed. */
    override fun onStateChanged(loginMethod: LoginMethod, dialogType: LoginDialogType, apiAction: ApiAction) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
