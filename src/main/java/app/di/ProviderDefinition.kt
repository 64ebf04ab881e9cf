/*
 * Koin definition returning a new DialogFactory on each call, using nothing from the scope or
 * parameters.
 */
package app.di

import app.dialog.DialogFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProviderDefinition : (Scope, DefinitionParameters) -> DialogFactory {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DialogFactory = DialogFactory()
}
