/*
 * Builds a HouseEditViewModel from the Android Application plus three more dependencies resolved
 * from the current Koin scope.
 */
package app.di

import app.house.edit.HouseEditViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ControllerDefinition : (Scope, DefinitionParameters) -> HouseEditViewModel {

    /**
     * Each get() takes its type from the matching constructor parameter; any missing binding makes
     * this definition throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HouseEditViewModel =
        HouseEditViewModel(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
