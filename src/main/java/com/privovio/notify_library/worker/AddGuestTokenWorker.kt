package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.backend2.notification.service.NotificationWeb
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Registers this device's push token for a guest (no member logged in); the guest side of
 * AddMemberTokenWorker, with its rules.
 */
class AddGuestTokenWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val notificationWeb: NotificationWeb by inject()

    override suspend fun doWork(): Result {
        val token = kotlin.runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
        if (token.isNullOrEmpty() || this.runAttemptCount > 1) return Result.failure()
        return notificationWeb.updateGuestPushToken(token).fold({ Result.success() }, { Result.retry() })
    }
}
