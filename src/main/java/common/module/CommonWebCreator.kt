/*
 * Builds the common web implementation from the common service, the qualified Gson and the
 * qualified Setting.
 */
package common.module

import app.di.network.ApiConfig
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.CommonService
import com.privovio.backend2.common.service.CommonWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommonWebCreator : (Scope, DefinitionParameters) -> CommonWebImpl {
    /**
     * Each dependency is resolved first, so a missing definition fails before construction; the
     * service is the singleton from CommonServiceCreator.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CommonWebImpl {
        val client = scope.get<Gson>(
            qualifier = ApiConfig.clientQualifier
        )
        val service = scope.get<CommonService>()
        val setting = scope.get<Setting>(
            qualifier = ApiConfig.settingQualifier
        )
        // Order is service, Gson, Setting, unlike the cellphone and notification creators.
        return CommonWebImpl(service, client, setting)
    }
}
