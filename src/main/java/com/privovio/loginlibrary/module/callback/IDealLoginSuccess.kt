/*
 * Being Parcelable lets the handler cross the Intent; dealLoginSuccess receives a Context and the
 * LoginResultInfo.
 */
package com.privovio.loginlibrary.module.callback

import android.content.Context
import android.os.Parcelable
import f.a.a.d.login.LoginResultInfo

/**
 * 登入成功後的處理, 隨登入頁的 Intent 傳入
 */
interface IDealLoginSuccess : Parcelable {
    fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo)
}
