/*
 * Supplies the cellphone API interface by letting the shared, qualified Retrofit instance generate
 * an implementation of it.
 */
package cellphone.module

import app.di.network.ApiConfig
import com.privovio.backend2.cellphone.service.CellphoneService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CellphoneServiceCreator : (Scope, DefinitionParameters) -> CellphoneService {
    /**
     * Retrofit.create returns a proxy whose methods turn into HTTP calls; Koin fails here if no
     * qualified Retrofit is registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CellphoneService =
        scope.get<Retrofit>(
            qualifier = ApiConfig.retrofitQualifier
        ).create(CellphoneService::class.java)
}
