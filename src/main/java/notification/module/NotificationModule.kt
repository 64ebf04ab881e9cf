/*
 * Exposes the notification Koin module, built by applying NotificationModuleDefinition to it.
 */
package notification.module

import org.koin.dsl.module

object NotificationModule {

    val notificationModule = module(moduleDeclaration = NotificationModuleDefinition)
}
