/*
 * Koin definition that builds TutorialLoginViewModel from the Android Application plus one
 * argument resolved by type from the scope; the parameters go unused.
 */
package app.di

import app.tutorial.login.TutorialLoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, DefinitionParameters) -> TutorialLoginViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): TutorialLoginViewModel =
        TutorialLoginViewModel(scope.androidApplication(), scope.get())
}
