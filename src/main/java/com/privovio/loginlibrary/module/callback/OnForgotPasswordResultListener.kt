/*
 * The outcome is given by isSuccess. Both method and error may be null, so handlers must check
 * them.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import app.login.model.LoginError
import app.login.model.LoginMethod

/**
 * 忘記密碼結果通知
 */
interface OnForgotPasswordResultListener : Parcelable {
    fun onForgotPasswordResult(method: LoginMethod?, isSuccess: Boolean, error: LoginError?)
}
