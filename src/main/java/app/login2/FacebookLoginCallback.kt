/*
 * Adapts Facebook SDK login callbacks to the app's result lambdas.
 */
package app.login2

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginCallback internal constructor(
    private val onSuccessAction: (() -> Unit)?,
    private val onResult: ((LoginMethod, Boolean, LoginDialogType, ApiAction) -> Unit)?
) : FacebookCallback<LoginResult> {
    /**
     * The exception is dropped; callers only learn LOGIN_FAILED with success false.
     */
    override fun onError(exception: FacebookException) {
        // Either lambda may be null, in which case the event is silently ignored.
        onResult?.invoke(
            LoginMethod.FACEBOOK_LOGIN,
            false,
            LoginDialogType.LOGIN_FAILED,
            ApiAction.FACEBOOK_SDK_LOGIN
        )
    }

    /**
     * Cancel differs from error only in its dialog type, LOGIN_CANCEL; both report FACEBOOK_LOGIN
     * and FACEBOOK_SDK_LOGIN.
     */
    override fun onCancel() {
        onResult?.invoke(
            LoginMethod.FACEBOOK_LOGIN,
            false,
            LoginDialogType.LOGIN_CANCEL,
            ApiAction.FACEBOOK_SDK_LOGIN
        )
    }

    /**
     * Success goes only to onSuccessAction, not onResult; loginResult is ignored.
     */
    override fun onSuccess(loginResult: LoginResult) {
        onSuccessAction?.invoke()
    }
}
