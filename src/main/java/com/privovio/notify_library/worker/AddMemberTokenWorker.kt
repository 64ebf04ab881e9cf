/*
 * Fetches the device's Firebase Cloud Messaging token and uploads it through the Koin-injected
 * NotificationWeb. A missing token fails the work, and a failed upload asks WorkManager to retry.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.backend2.notification.service.NotificationWeb
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.koin.core.KoinComponent
import org.koin.core.inject

class AddMemberTokenWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val notificationWeb: NotificationWeb by inject()

    override suspend fun doWork(): Result {
        // Any exception from the token task becomes null here, so it is handled like an empty
        // token.
        val token = kotlin.runCatching {
            FirebaseMessaging.getInstance().token.await()
        }.getOrNull()

        if (token.isNullOrEmpty()) {
            return Result.failure()
        }

        // runAttemptCount starts at 0, so the first run and one retry may upload, and the third
        // run (count 2) fails without trying.
        if (this.runAttemptCount > 1) {
            return Result.failure()
        }

        return notificationWeb.updateMemberPushToken(token).fold(
            onSuccess = { Result.success() },
            onFailure = { Result.retry() }
        )
    }
}
