/*
 * Declares cellphone login and registration. Neither method receives a phone number or password,
 * and both report through nullable callbacks.
 */
package app.login.callback

import android.content.Context
import app.login.cellphone.CellphoneAccountInfoService
import app.login.mobileservice.MemberProfileService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.service.base.ServiceManager

/**
 * 使用手機登入/註冊會員
 */
interface CellphoneAuthHandler {
    /**
     * Success arrives as a MemberProfileResult.
     */
    fun loginByCellphone(
        context: Context,
        serviceManager: ServiceManager,
        onLoginResponse: ((MemberProfileService.MemberProfileResult) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )

    /**
     * Success here is an AccountInfoResult, a different type from the MemberProfileResult that
     * login delivers.
     */
    fun registerByCellphone(
        context: Context,
        serviceManager: ServiceManager,
        onRegisterResponse: ((CellphoneAccountInfoService.AccountInfoResult) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )
}
