/*
 * Koin definition that builds SearchViewModel from the Android Application plus five arguments,
 * each resolved by type from the scope; the definition parameters go unused.
 */
package app.di

import app.search.SearchViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelDefinition : (Scope, DefinitionParameters) -> SearchViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchViewModel =
        SearchViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
