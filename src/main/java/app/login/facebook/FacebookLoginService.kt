/*
 * Signs in with a Facebook access token through the identity provider, saves the returned access,
 * identity and refresh tokens into the shared Setting, and then builds a LoginResponse from the
 * saved identity token. Setting is written first because guid and memberPk are read back from it.
 */
package app.login.facebook

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import app.di.network.ApiConfig
import app.login.response.LoginResponse
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class FacebookLoginService : Backend2Service<FacebookLoginService.FbLoginParam, LoginResponse>() {
    private val identityProvider: IdentityProviderWeb = KoinJavaComponent.get(IdentityProviderWeb::class.java)
    private val setting: Setting = KoinJavaComponent.get(Setting::class.java, ApiConfig.settingQualifier)

    override suspend fun request(param: FbLoginParam): Result<LoginResponse> {
        val response = identityProvider.loginByFacebook(param.accessToken)

        response.getOrNull()?.let {

            setting.accessToken = AccessToken(it.accessToken ?: "{}")
            setting.identityToken = IdentityToken(it.idToken ?: "{}")
            setting.refreshToken = it.refreshToken ?: ""

            return try {
                val setting: Setting = KoinJavaComponent.get(Setting::class.java, ApiConfig.settingQualifier)
                // A member id that is not numeric becomes 0, so "42" gives 42 and "abc" gives 0;
                // anything thrown while reading the token is returned as a failure.
                Result.success(
                    LoginResponse(
                        guid = setting.identityToken.memberGuid,
                        memberPk = setting.identityToken.memberId.toIntOrNull() ?: 0
                    )
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        // An error from the call is passed on unchanged, while a successful call with a null body
        // becomes a generic failure.
        return response.exceptionOrNull()?.let {
            Result.failure(it)
        } ?: Result.failure(Exception("Unknown exception"))
    }

    class FbLoginParam(var accessToken: String)
}
