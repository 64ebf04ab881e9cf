/*
 * Koin definition that builds ForumArticleViewModel from the Android Application and two arguments
 * resolved by type from the scope, with the definition parameters left unused.
 */
package app.di

import app.forum.article.action.ForumArticleViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForumArticleViewModelDefinition : (Scope, DefinitionParameters) -> ForumArticleViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumArticleViewModel =
        ForumArticleViewModel(scope.androidApplication(), scope.get(), scope.get())
}
