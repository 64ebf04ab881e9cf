/*
 * Koin definition that builds ForumViewModel from the Android Application and three arguments
 * resolved by type from the scope; the parameters go unused.
 */
package app.di

import app.forum.ForumViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForumViewModelDefinition : (Scope, DefinitionParameters) -> ForumViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumViewModel =
        ForumViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get())
}
