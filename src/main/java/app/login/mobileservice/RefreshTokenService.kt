/*
 * Renews tokens by sending the stored refresh token to the identity provider. On success it writes
 * the new access and refresh tokens back into the qualified Setting and leaves the identity token
 * unchanged.
 */
package app.login.mobileservice

import app.di.network.ApiConfig
import app.login.service.base.Backend2Service
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.core.get

/**
 * 更新 token 服務
 */
class RefreshTokenService : Backend2Service<Unit, Unit>() {

    private val identityProvider: IdentityProviderWeb = get()

    private val setting: Setting = get(ApiConfig.settingQualifier)

    override suspend fun request(param: Unit): Result<Unit> {
        val refreshToken = setting.refreshToken

        val result = identityProvider.refreshToken(
            refreshToken = refreshToken
        )

        val response = result.getOrNull()
        if (result.isSuccess && response != null) {
            setting.accessToken = AccessToken(response.accessToken ?: "{}")
            // If the response has no refresh token, an empty string is stored, and that empty
            // value is what the next refresh sends.
            setting.refreshToken = response.refreshToken.orEmpty()

            return try {
                Result.success(Unit)
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        }

        return Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
    }
}
