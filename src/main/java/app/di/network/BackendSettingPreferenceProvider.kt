/*
 * Wraps the SharedPreferences file "backend_setting_sp" in a BackendSettingSharedPreference. This
 * needs an Android context registered with Koin. Mode 0 is private, so only this app can read the
 * file.
 */
package app.di.network

import com.privovio.backend2.base.model.setting.BackendSettingSharedPreference

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BackendSettingPreferenceProvider : (Scope, DefinitionParameters) -> BackendSettingSharedPreference {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BackendSettingSharedPreference {
        val preference = scope.androidContext().getSharedPreferences("backend_setting_sp", 0)
        return BackendSettingSharedPreference(preference)
    }
}
