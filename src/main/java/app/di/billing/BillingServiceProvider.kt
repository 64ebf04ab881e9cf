/*
 * Resolves the Retrofit bound under ApiConfig.retrofitQualifier and has it generate a
 * BillingService implementation from that interface's annotations.
 */
package app.di.billing

import app.di.network.ApiConfig

import com.privovio.backend2.billing.service.BillingService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

object BillingServiceProvider : (Scope, DefinitionParameters) -> BillingService {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BillingService {
        // Koin throws here if no Retrofit is bound under this qualifier.
        val retrofit = scope.get<Retrofit>(ApiConfig.retrofitQualifier)
        return retrofit.create(BillingService::class.java)
    }
}
