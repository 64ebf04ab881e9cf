package com.app.main.di

import app.di.billing.BillingModule
import cellphone.module.CellphoneModule
import identityprovider.module.IdentityProviderModule
import notification.module.NotificationModule
import org.koin.core.module.Module

/**
 * The member backend modules (common web, notification, identity provider, cellphone, billing),
 * loaded after the app's own modules.
 */
object ExtraModules {
    val modules: List<Module> = listOf(
        common.module.CommonModule.commonModule,
        NotificationModule.notificationModule,
        IdentityProviderModule.identityProviderModule,
        CellphoneModule.cellphoneModule,
        BillingModule.module,
        app.visit.bind.VisitBindModule.module,
    )
}
