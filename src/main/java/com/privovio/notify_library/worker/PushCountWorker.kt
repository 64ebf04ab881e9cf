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
 * Reports one push message (its sn, analytics id, title and content from the input data) with this
 * device's token; AddArriveCountWorker and AddClickCountWorker differ only in the call they make.
 */
abstract class PushCountWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    protected val notificationWeb: NotificationWeb by inject()

    abstract suspend fun report(
        token: String, sn: Long, analyticsId: Long, title: String?, content: String?
    ): kotlin.Result<Unit>

    override suspend fun doWork(): Result {
        val token = kotlin.runCatching {
            FirebaseMessaging.getInstance().token.await()
        }.getOrNull()
        // As in AddMemberTokenWorker: no token fails for good, and a third attempt gives up.
        if (token.isNullOrEmpty() || this.runAttemptCount > 1) {
            return Result.failure()
        }
        return report(
            token,
            inputData.getLong("notify_library_argument_sn", 0L),
            inputData.getLong("notify_library_argument_analytics_id", 0L),
            inputData.getString("notify_library_argument_title"),
            inputData.getString("notify_library_argument_content")
        ).fold(
            onSuccess = { Result.success() },
            onFailure = { Result.retry() }
        )
    }
}
