/*
 * Groups the billing bindings into one Koin module: a Retrofit-generated BillingService and the
 * BillingWeb built on top of it.
 */
package app.di.billing

import com.privovio.backend2.billing.service.BillingWeb

import org.koin.core.module.Module
import org.koin.dsl.module

object BillingModule {
    object BillingModuleDefinition: (Module) -> Unit {
        override fun invoke(module: Module) {
            with(module) {
                single(definition = BillingServiceProvider)
                single<BillingWeb>(definition = BillingWebProvider)
            }
        }
    }

    /**
     * With createdAtStart false, neither single is built until something first requests it.
     */
    val module: Module = module(createdAtStart = false, override = false, moduleDeclaration = BillingModuleDefinition)
}
