/*
 * Registers the identity-provider Retrofit service and its web wrapper as lazy Koin singletons for
 * dependency injection.
 */
package identityprovider.module

import com.privovio.backend2.identityprovider.service.IdentityProviderService
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import org.koin.core.module.Module

object IdentityProviderModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Each is created on first request; override false makes a duplicate definition of
            // this type fail.
            single<IdentityProviderService>(createdAtStart = false, override = false, definition = IdentityProviderServiceCreator)
            single<IdentityProviderWeb>(createdAtStart = false, override = false, definition = IdentityProviderWebCreator)
        }
    }
}
