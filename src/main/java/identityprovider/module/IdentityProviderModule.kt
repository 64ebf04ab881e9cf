/*
 * Exposes the identity-provider Koin module, built by applying IdentityProviderModuleDefinition to
 * it.
 */
package identityprovider.module

import org.koin.dsl.module

object IdentityProviderModule {

    val identityProviderModule = module(moduleDeclaration = IdentityProviderModuleDefinition)
}
