/*
 * Assembles a MapHouseUseCase from settings, preferences, the remote endpoint and a CityUseCase,
 * all resolved from the Koin scope in that order. The four values are passed to the constructor in
 * that same order.
 */
package app.di

import app.data.remote.ResultEndpointInterface
import app.realestate.prefs.PreferenceStore
import app.realestate.usecase.AppSettings
import app.realestate.usecase.CityUseCase
import app.realestate.usecase.MapHouseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelDefinition : (Scope, DefinitionParameters) -> MapHouseUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapHouseUseCase {

        val settings = scope.get<AppSettings>()
        val preference = scope.get<PreferenceStore>()
        val endpoint = scope.get<ResultEndpointInterface>()
        // CityUseCase is resolved through its own definition, so any dependencies it needs must be
        // bound as well.
        val cityUseCase = scope.get<CityUseCase>()

        return MapHouseUseCase(settings, preference, endpoint, cityUseCase)
    }
}
