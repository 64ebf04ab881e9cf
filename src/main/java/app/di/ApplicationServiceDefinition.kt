/*
 * Builds an EstimateListViewModel from the Android Application plus two more dependencies resolved
 * from the current Koin scope.
 */
package app.di

import app.estimate.list.EstimateListViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApplicationServiceDefinition : (Scope, DefinitionParameters) -> EstimateListViewModel {

    /**
     * Both get() calls take their types from the constructor parameters; a missing binding makes
     * resolution throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EstimateListViewModel =
        EstimateListViewModel(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
        )
}
