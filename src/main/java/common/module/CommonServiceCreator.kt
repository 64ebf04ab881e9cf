/*
 * Supplies the common API interface by letting the shared, qualified Retrofit instance generate an
 * implementation.
 */
package common.module

import app.di.network.ApiConfig
import com.privovio.backend2.common.service.CommonService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CommonServiceCreator : (Scope, DefinitionParameters) -> CommonService {
    /**
     * The result is a Retrofit proxy; resolution fails if the qualified Retrofit is missing.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CommonService =
        scope.get<Retrofit>(
            qualifier = ApiConfig.retrofitQualifier
        ).create(CommonService::class.java)
}
