/*
 * Koin definition that builds ForumPostViewModel from the Android Application plus two arguments
 * resolved by type from the scope; the parameters are ignored.
 */
package app.di

import app.forum.post.ForumPostViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForumPostViewModelDefinition : (Scope, DefinitionParameters) -> ForumPostViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumPostViewModel =
        ForumPostViewModel(scope.androidApplication(), scope.get(), scope.get())
}
