/*
 * Handles FCM callbacks for the app. For each incoming message it parses a CommonNotification and
 * queues an AddArriveCountWorker carrying the batch sn, analytics id, title and content. It then
 * has the concrete service's notificationHelper build a payload, and posts a notification that
 * reopens LaunchActivity only when that payload maps to a target type. For a new non-blank token
 * it queues a guest or member token worker, depending on whether a refresh token is stored. Both
 * callbacks are final, and the message path casts this to FcmMessagingService, so the running
 * subclass must be that class.
 */
package app.notify.service

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.di.network.ApiConfig.settingQualifier as SETTING_QUALIFIER
import app.notify.model.CommonNotification
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.notify_library.worker.AddArriveCountWorker
import com.privovio.notify_library.worker.AddGuestTokenWorker
import com.privovio.notify_library.worker.AddMemberTokenWorker
import com.privovio.realestate.service.FcmMessagingService
import com.privovio.realestate.ui.launch.LaunchActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.get
import java.util.concurrent.TimeUnit
import app.log.Logger
import android.util.Log

abstract class BaseMessagingService : FirebaseMessagingService() {

    final override fun onMessageReceived(message: RemoteMessage) {
        val commonNotification = CommonNotification(message).apply {
            // Data stores primitive longs, so a missing sn or analyticsId is sent as 0.
            val inputData = Data.Builder()
                .putLong("notify_library_argument_sn", sn ?: 0L)//訊息批號id
                .putLong("notify_library_argument_analytics_id", analyticsId ?: 0L)//增加紀錄訊息id
                .putString("notify_library_argument_title", title)
                .putString("notify_library_argument_content", content)
                .build()
            // WorkManager retries a failed run with exponential backoff starting at 10 seconds:
            // 10, 20, 40 and so on.
            val request = OneTimeWorkRequestBuilder<AddArriveCountWorker>()
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
                .build()
            // The work is queued before the display check, so an arrival is recorded even when no
            // notification is shown.
            WorkManager.getInstance(applicationContext.applicationContext).enqueue(request)
        }

        // This throws ClassCastException if the running service is any other subclass.
        val service = this as FcmMessagingService
        Logger.log(Log.DEBUG, service.tag, "dealWithCommonNotification:${message.data}")
        val payload = service.notificationHelper.getPayloadFromForeground(commonNotification)
        // A null title or message becomes an empty string before it reaches the notification
        // builder.
        val title = payload.title ?: ""
        val content = payload.message ?: ""
        // 只有能轉換成目標類型的推播才顯示通知
        if (service.notificationHelper.convertPayloadToTargetType(payload) != null) {
            // Hashing the current millisecond string usually gives a fresh id per message. Each
            // post then adds a new notification with its own PendingIntent request code instead of
            // replacing the previous one.
            val notificationId = System.currentTimeMillis().toString().hashCode()
            val intent = Intent(service, LaunchActivity::class.java).apply {
                putExtra("foreground_notification_bundle", payload)
                // Assigning flags replaces any earlier flags with CLEAR_TASK, then NEW_TASK is
                // added. A start from a service needs NEW_TASK, and CLEAR_TASK wipes the existing
                // task so LaunchActivity starts fresh.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // With FLAG_UPDATE_CURRENT, a matching PendingIntent for the same request code has its
            // extras replaced by this payload.
            val pendingIntent = PendingIntent.getActivity(
                service,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The helper supplies the builder, and the tap action is attached before build().
            val notification = service.notificationHelper.getStyle0(title, content)
                .setContentIntent(pendingIntent)
                .build()
            NotificationManagerCompat.from(service).notify(notificationId, notification)
        }
    }

    final override fun onNewToken(newToken: String) {
        // A blank token queues no work at all.
        if (newToken.isBlank()) return
        // 沒有 refresh token 時以訪客身分註冊，否則以會員身分註冊
        if (get<Setting>(SETTING_QUALIFIER).refreshToken.isBlank()) {
            // The input is empty, so the new token itself is not handed to the worker.
            val inputData = Data.Builder()
                .build()
            // Guest registration uses the same 10-second exponential backoff as the arrival
            // worker.
            val request = OneTimeWorkRequestBuilder<AddGuestTokenWorker>()
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(applicationContext.applicationContext).enqueue(request)
        } else {
            val inputData = Data.Builder()
                .build()
            // A stored refresh token selects member registration, again with empty input and the
            // same backoff.
            val request = OneTimeWorkRequestBuilder<AddMemberTokenWorker>()
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(applicationContext.applicationContext).enqueue(request)
        }
    }
}
