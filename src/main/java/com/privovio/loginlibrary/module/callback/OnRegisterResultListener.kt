/*
 * Parcelable listener for the registration flow, with separate callbacks for general, email and
 * cellphone outcomes and for clicks. onVerifyCodeResult passes the code's duration and resend
 * interval as Ints. None of the eleven methods has a body, so implementers must supply each one.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import app.login.model.LoginError

/**
 * 註冊流程的通知
 */
interface OnRegisterResultListener : Parcelable {
    fun onVerifyCodeResult(verifyCodeDuration: Int, verifyCodeResendInterval: Int)
    fun onRegisterSuccess()
    fun onRegisterCompleted()
    fun onRegisterFailed(error: LoginError)
    fun onFailure(error: LoginError)
    fun onCellphoneRegisterStarted()
    fun onEmailRegisterSuccess()
    fun onCellphoneRegisterFailed(error: LoginError)
    fun onEmailRegisterFailed(error: LoginError)
    fun onEmailRegisterClick()
    fun onFacebookRegisterClick()
}
