/*
 * Registers the notification Retrofit service and its web wrapper as lazy Koin singletons for
 * dependency injection.
 */
package notification.module

import com.privovio.backend2.notification.service.NotificationService
import com.privovio.backend2.notification.service.NotificationWeb
import org.koin.core.module.Module

object NotificationModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Created on first request; override false makes a duplicate definition of this type
            // fail.
            single<NotificationService>(createdAtStart = false, override = false, definition = NotificationServiceCreator)
            single<NotificationWeb>(createdAtStart = false, override = false, definition = NotificationWebCreator)
        }
    }
}
