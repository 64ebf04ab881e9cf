/*
 * Logs a member in by email: the password goes through LoginUtils.md5, the identity provider is
 * called, and on success the returned tokens are written into the qualified Setting. The member
 * GUID and numeric id are then read back from the stored identity token into a LoginResponse, and
 * errors come back as Result failures rather than being thrown.
 */
package app.login.mobileservice

import app.di.network.ApiConfig
import app.login.response.LoginResponse
import app.login.service.base.Backend2Service
import app.login.session.LoginUtils
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.core.get

/**
 * 會員登入
 */
class LoginService : Backend2Service<LoginService.LoginParam, LoginResponse>() {
    data class LoginParam(val account: String, val password: String)

    private val identityProvider: IdentityProviderWeb = get()

    private val setting: Setting = get(ApiConfig.settingQualifier)

    override suspend fun request(loginParam: LoginParam): Result<LoginResponse> {
        val encrypt = LoginUtils.md5(loginParam.password)
        val loginResult = identityProvider.loginByEmail(
            email = loginParam.account,
            password = encrypt
        )

        val response = loginResult.getOrNull()
        if (loginResult.isSuccess && response != null) {
            // Missing tokens are stored as an empty refresh token or a "{}" access or identity
            // token, so a successful login always overwrites all three settings.
            setting.refreshToken = response.refreshToken.orEmpty()
            setting.accessToken = AccessToken(response.accessToken ?: "{}")
            setting.identityToken = IdentityToken(response.idToken ?: "{}")
            try {
                val profile = get<Setting>(ApiConfig.settingQualifier)
                val guid = profile.identityToken.memberGuid
                // A non-numeric member id such as "abc" becomes 0.
                val memberPk = profile.identityToken.memberId.toIntOrNull() ?: 0
                return Result.success(LoginResponse(guid, memberPk))
            } catch (ex: Exception) {
                // loginResult succeeded on this path, so the exception from reading the identity
                // token is returned as the failure.
                return Result.failure(ex)
            }
        }

        /**
         * A call that succeeds but returns a null body also lands here, with the generic
         * Throwable.
         */
        return Result.failure(loginResult.exceptionOrNull() ?: Throwable("Unknown exception"))
    }
}
