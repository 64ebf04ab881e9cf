/*
 * Logs in anonymously with a Firebase token through the identity provider and stores the returned
 * refresh, identity and access tokens in the shared Setting. The returned AnonymousLoginResult is
 * empty, so callers read the new session from Setting after a success.
 */
package app.login.mobileservice

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import app.di.network.ApiConfig
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class AnonymousLoginService : Backend2Service<AnonymousLoginService.AnonymousLoginParam, AnonymousLoginService.AnonymousLoginResult>() {
    private val setting: Setting = KoinJavaComponent.get(Setting::class.java, ApiConfig.settingQualifier)
    private val identityProvider: IdentityProviderWeb = KoinJavaComponent.get(IdentityProviderWeb::class.java)

    override suspend fun request(param: AnonymousLoginParam): Result<AnonymousLoginResult> {
        val response = identityProvider.loginByFirebaseAnonymousToken(param.firebaseToken)
        response.getOrNull()?.let {
            // All three tokens are overwritten even when the server omits one: a missing refresh
            // token is stored as an empty string, and a missing id or access token is wrapped from
            // a default string.
            setting.refreshToken = it.refreshToken ?: ""
            setting.identityToken = IdentityToken(it.idToken ?: "{}")
            setting.accessToken = AccessToken(it.accessToken ?: "{}")

            return try {
                Result.success(AnonymousLoginResult())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        // An error from the call is passed on unchanged, and a successful call with a null body
        // becomes an "Unknown exception" failure.
        return response
            .exceptionOrNull()
            ?.let { Result.failure(it) }
            ?: Result.failure(Exception("Unknown exception"))
    }

    data class AnonymousLoginParam(val firebaseToken: String)
    class AnonymousLoginResult
}
