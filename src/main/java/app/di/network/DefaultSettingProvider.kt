/*
 * Builds a DefaultSetting on the BackendSettingSharedPreference from the same scope, so this
 * binding only resolves if that preference binding is also registered.
 */
package app.di.network

import com.privovio.backend2.base.model.setting.BackendSettingSharedPreference
import com.privovio.backend2.base.model.setting.DefaultSetting

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultSettingProvider : (Scope, DefinitionParameters) -> DefaultSetting {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DefaultSetting {
        return DefaultSetting(scope.get<BackendSettingSharedPreference>())
    }
}
