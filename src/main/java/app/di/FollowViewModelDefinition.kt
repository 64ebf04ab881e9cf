/*
 * Koin definition that builds FollowViewModel from the Android Application and two arguments
 * resolved by type from the scope; the parameters go unused.
 */
package app.di

import app.follow.FollowViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FollowViewModelDefinition : (Scope, DefinitionParameters) -> FollowViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowViewModel =
        FollowViewModel(scope.androidApplication(), scope.get(), scope.get())
}
