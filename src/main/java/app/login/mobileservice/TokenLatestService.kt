/*
 * Passes straight through to IdentityProviderWeb.isTokenLatest and returns its Result unchanged,
 * with no token handling or fallback of its own.
 */
package app.login.mobileservice

import app.login.service.base.Backend2Service
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.core.get

/**
 * 檢查 token 是否為最新
 */
class TokenLatestService : Backend2Service<Unit, Boolean>() {

    private val identityProvider: IdentityProviderWeb = get()

    override suspend fun request(param: Unit): Result<Boolean> {
        return identityProvider.isTokenLatest()
    }
}
