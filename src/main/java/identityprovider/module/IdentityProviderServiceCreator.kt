/*
 * Supplies the identity-provider API interface by letting the shared, qualified Retrofit instance
 * generate an implementation.
 */
package identityprovider.module

import app.di.network.ApiConfig
import com.privovio.backend2.identityprovider.service.IdentityProviderService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object IdentityProviderServiceCreator : (Scope, DefinitionParameters) -> IdentityProviderService {
    /**
     * Returns a Retrofit proxy; fails if no Retrofit is registered under retrofitQualifier.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): IdentityProviderService =
        scope.get<Retrofit>(
            qualifier = ApiConfig.retrofitQualifier
        ).create(IdentityProviderService::class.java)
}
