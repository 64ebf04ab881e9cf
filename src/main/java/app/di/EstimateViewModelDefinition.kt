/*
 * Koin definition that builds EstimateViewModel from the Android Application plus two arguments
 * resolved by type from the scope, ignoring the definition parameters.
 */
package app.di

import app.estimate.EstimateViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EstimateViewModelDefinition : (Scope, DefinitionParameters) -> EstimateViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EstimateViewModel =
        EstimateViewModel(scope.androidApplication(), scope.get(), scope.get())
}
