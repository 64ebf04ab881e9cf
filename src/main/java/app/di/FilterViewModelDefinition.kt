/*
 * Koin definition that builds FilterViewModel from a single argument resolved by type from the
 * scope; the parameters go unused.
 */
package app.di

import app.filter.ui.FilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FilterViewModelDefinition : (Scope, DefinitionParameters) -> FilterViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterViewModel =
        FilterViewModel(scope.get())
}
