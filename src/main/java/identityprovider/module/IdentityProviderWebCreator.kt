/*
 * Builds the identity-provider web implementation from its service, the qualified Gson and the
 * qualified Setting.
 */
package identityprovider.module

import app.di.network.ApiConfig
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderService
import com.privovio.backend2.identityprovider.service.IdentityProviderWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IdentityProviderWebCreator : (Scope, DefinitionParameters) -> IdentityProviderWebImpl {
    /**
     * Arguments match IdentityProviderWebImpl's constructor order (service, Gson, Setting); the
     * service is the lazily created singleton from IdentityProviderServiceCreator, so the first
     * call here also builds it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): IdentityProviderWebImpl =
        IdentityProviderWebImpl(
            scope.get<IdentityProviderService>(),
            scope.get<Gson>(qualifier = ApiConfig.clientQualifier),
            scope.get<Setting>(
                qualifier = ApiConfig.settingQualifier
            )
        )
}
