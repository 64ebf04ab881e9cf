/*
 * Assembles a BillingWebImpl from three Koin lookups: the qualified Gson, the BillingService, and
 * the qualified Setting. Construction fails if any one of them is not bound.
 */
package app.di.billing

import app.di.network.ApiConfig

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.billing.service.BillingService
import com.privovio.backend2.billing.service.BillingWebImpl
import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillingWebProvider : (Scope, DefinitionParameters) -> BillingWebImpl {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BillingWebImpl {
        val gson = scope.get<Gson>(ApiConfig.gsonQualifier)
        // This lookup is unqualified, so it matches the unqualified BillingService single that
        // BillingModule declares.
        val service = scope.get<BillingService>()
        val setting = scope.get<Setting>(ApiConfig.settingQualifier)
        return BillingWebImpl(
            service,
            gson,
            setting
        )
    }
}
