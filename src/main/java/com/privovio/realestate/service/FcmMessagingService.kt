/*
 * Messaging service that gets a NotificationHelper from Koin when the helper is first used.
 */
package com.privovio.realestate.service

import app.notify.service.BaseMessagingService
import com.privovio.realestate.model.notification.NotificationHelper
import org.koin.android.ext.android.getKoin

class FcmMessagingService : BaseMessagingService() {

    val tag = FcmMessagingService::class.java.simpleName

    /**
     * NONE drops the synchronization, so the Koin lookup runs without locking.
     */
    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<NotificationHelper>()
    }

    val notificationHelper by helperLazy
}
