/*
 * Koin definition that builds MapViewModel from the Android Application and three arguments
 * resolved by type from the scope; the parameters go unused.
 */
package app.di

import app.map.info.MapViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapViewModelDefinition : (Scope, DefinitionParameters) -> MapViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapViewModel =
        MapViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get())
}
