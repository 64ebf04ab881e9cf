/*
 * Registers the Firebase and Facebook logger wrappers as Koin singletons, each built lazily by its
 * definition object on first lookup.
 */
package app.di

import app.tracking.FacebookLogger
import app.tracking.FirebaseLogger
import org.koin.core.module.Module

object AnalyticsModuleBuilder : (Module) -> Unit {

    override fun invoke(module: Module) {

        // single means every lookup of this type in one Koin container gets the same instance.
        module.single<FirebaseLogger>(definition = FirebaseAnalyticsDefinition)
        module.single<FacebookLogger>(definition = AppEventsLoggerDefinition)
    }
}
