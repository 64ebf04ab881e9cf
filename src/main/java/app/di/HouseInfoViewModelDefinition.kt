/*
 * Koin definition that builds HouseInfoViewModel from one argument resolved by type from the
 * scope, ignoring the parameters.
 */
package app.di

import ui.estimate.info.HouseInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HouseInfoViewModelDefinition : (Scope, DefinitionParameters) -> HouseInfoViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HouseInfoViewModel =
        HouseInfoViewModel(scope.get())
}
