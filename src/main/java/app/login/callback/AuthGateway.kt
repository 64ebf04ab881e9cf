/*
 * Declares the account, third-party and guest entry points for signing members in or up. Each
 * method takes a Context and a ServiceManager and returns nothing. Results come back only through
 * two nullable callbacks: one for the typed response, and one taking a LoginDialogType and an
 * ApiAction.
 */
package app.login.callback

import android.content.Context
import app.login.mobileservice.AnonymousLoginService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.response.LoginResponse
import app.login.service.base.ServiceManager

/**
 * 登入/註冊會員
 */
interface AuthGateway {
    fun loginWithAccount(
        account: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        onLoginResponse: ((LoginResponse) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )

    fun registerAccount(
        account: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        onRegisterResponse: ((LoginResponse) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )

    /**
     * Takes only a provider string and no credentials. It delivers an AnonymousLoginResult instead
     * of the LoginResponse that the other three use.
     */
    fun loginWithThirdParty(
        provider: String,
        context: Context,
        serviceManager: ServiceManager,
        onLoginResponse: ((AnonymousLoginService.AnonymousLoginResult) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )

    fun loginAsGuest(
        context: Context,
        serviceManager: ServiceManager,
        onGuestLoginResponse: ((LoginResponse) -> Unit)?,
        onApiResult: ((LoginDialogType, ApiAction) -> Unit)?
    )
}
