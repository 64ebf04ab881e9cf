/*
 * Builds the cellphone web implementation from the Retrofit service, the qualified Setting and the
 * qualified Gson.
 */
package cellphone.module

import app.di.network.ApiConfig
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.CellphoneService
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CellphoneWebCreator : (Scope, DefinitionParameters) -> CellphoneWebImpl {
    /**
     * Arguments follow CellphoneWebImpl's constructor order (service, setting, Gson), which
     * differs from the other web creators; the service comes from CellphoneServiceCreator through
     * the same scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CellphoneWebImpl =
        CellphoneWebImpl(
            scope.get<CellphoneService>(),
            scope.get<Setting>(
                qualifier = ApiConfig.settingQualifier
            ),
            scope.get<Gson>(qualifier = ApiConfig.clientQualifier)
        )
}
