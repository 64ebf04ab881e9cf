package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import app.login.model.ApiAction
import app.login.model.LoginError
import app.login.model.LoginMethod
import f.a.a.d.login.LoginResultInfo

/**
 * 登入結果通知
 */
interface OnLoginResultListener : Parcelable {
    fun onLoginResult(method: LoginMethod, isSuccess: Boolean, error: LoginError?, action: ApiAction?)

    fun onLoginSuccess(loginResultInfo: LoginResultInfo)

    /** Page events the login pages report; a host that does not follow them leaves them empty. */
    fun onFirstUseApp() {}

    fun onFirstEnterBlankLoginPage() {}

    fun onUserPressRegister() {}

    fun onUserPressLogin() {}

    fun onRegisterClick() {}

    fun onForgotPasswordClick() {}
}
