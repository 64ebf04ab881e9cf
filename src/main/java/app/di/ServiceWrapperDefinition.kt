/*
 * Koin definition building a LaunchViewModel from one dependency whose type get() takes from the
 * constructor parameter.
 */
package app.di

import app.launch.LaunchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceWrapperDefinition : (Scope, DefinitionParameters) -> LaunchViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LaunchViewModel =
        LaunchViewModel(scope.get())
}
