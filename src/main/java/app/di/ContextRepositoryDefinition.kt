package app.di

import app.di.network.ApiConfig.gsonQualifier
import app.realestate.usecase.AppSettings
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextRepositoryDefinition : (Scope, DefinitionParameters) -> AppSettings {
    /**
     * The positional arguments that follow named localPrefs must stay in AppSettings' constructor
     * order. androidContext() throws if no Android context was registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AppSettings = AppSettings(
        localPrefs = scope.get(),
        scope.get<Gson>(gsonQualifier),
        scope.androidContext(),
        scope.get()
    )
}
