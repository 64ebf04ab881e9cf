/*
 * Shows the launch screen, starts a remote-config fetch on the view model and sends the result to
 * a RemoteConfigObserver given this activity. The public methods are routing steps that call one
 * another or are reached through the companion's static wrappers. handleLaunchIntent looks for a
 * notification payload in the launch intent, first in an extra and then through
 * NotificationHelper. A payload is reported through WorkManager and sent on to MainActivity. With
 * no payload, the intent goes to a dynamic-link lookup instead. The AppSettings tutorial flag
 * decides whether TutorialActivity replaces the next screen.
 */
package com.privovio.realestate.ui.launch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.privovio.notify_library.worker.AddClickCountWorker
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.model.notification.NotificationHelper
import com.privovio.realestate.model.notification.Payload
import com.privovio.realestate.ui.tutorial.TutorialActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import app.launch.DynamicLinkFailureListener
import app.launch.DynamicLinkSuccessListener
import app.launch.LaunchTimerTask
import app.launch.LaunchViewModel
import app.launch.fetchRemoteConfig
import app.launch.RemoteConfigObserver
import app.realestate.usecase.AppSettings
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Timer
import java.util.concurrent.TimeUnit
import app.log.Logger
import android.util.Log

class LaunchActivity : AppCompatActivity() {

    val logTag by lazy { LaunchActivity::class.java.simpleName }

    /**
     * Kept as a Lazy so the helper is only resolved through value when the foreground extra is
     * absent.
     */
    val notificationHelper: Lazy<NotificationHelper> = inject()

    private val viewModel: LaunchViewModel by inject()

    private val tutorialState: AppSettings by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        val activity = this
        with(viewModel){
            // The observer is registered before the fetch is launched, so a value posted by the
            // fetch reaches it while the activity is active.
            config.observe(activity, RemoteConfigObserver(activity))
            viewModelScope.launch{ fetchRemoteConfig() }
        }
    }

    /**
     * Shows the tutorial when it is enabled, otherwise continues after a short delay.
     */
    fun showTutorialOrWait() {
        if (tutorialState.tutorialSetting) {
            startActivity(Intent(this, TutorialActivity::class.java))
            finish()
        } else {
            // java.util.Timer runs the task on its own background thread after 1500 ms, not on the
            // main thread.
            Timer().schedule(LaunchTimerTask(this), 1500L)
        }
    }

    /**
     * Opens this app's store page, falling back to the web page when no market app is installed.
     */
    fun openStorePage() {
        val packageName = packageName
        // The market scheme is tried first; ActivityNotFoundException means no installed app
        // handles it, and the web listing is opened instead.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Clears the launch intent's extras, action, data and flags.
     */
    fun clearIntentExtras() {
        with(intent) {
            // The cast picks the replaceExtras(Bundle) overload over replaceExtras(Intent), since
            // a bare null would be ambiguous.
            replaceExtras(null as Bundle?)
            action = ""
            data = null
            flags = 0
        }
    }

    /**
     * Enqueues a work request that reports the click on a notification.
     */
    fun enqueueClickCountWork(payload: Payload) {
        Logger.log(Log.DEBUG, logTag, "logClickEvent: $payload")
        val builder = with(payload) {
            // String keys for the worker's input data.
            val keyArgumentForSn = "notify_library_argument_sn"
            val keyArgumentForAnalyticsId = "notify_library_argument_analytics_id"
            val keyArgumentForTitle = "notify_library_argument_title"
            val keyArgumentForContent = "notify_library_argument_content"
            Data.Builder().apply {
                // A null sn or analyticsId is stored as 0, so the key is always present; title and
                // message may be stored as null.
                putLong(keyArgumentForSn, sn ?: 0L)
                putLong(keyArgumentForAnalyticsId, analyticsId ?: 0L)
                putString(keyArgumentForTitle, title)
                putString(keyArgumentForContent, message)
            }
        }.build()
        val workRequest = OneTimeWorkRequestBuilder<AddClickCountWorker>().apply {
            setInputData(builder)
            // Exponential backoff starting at 10 seconds: a retried request waits about 10 s, then
            // 20 s, then 40 s.
            setBackoffCriteria(
                androidx.work.BackoffPolicy.EXPONENTIAL,
                10,
                TimeUnit.SECONDS
            )
        }.build()
        // Plain enqueue, not unique work, so each call adds another request, even for the same
        // payload.
        WorkManager
            .getInstance(applicationContext)
            .enqueue(workRequest)
    }

    /**
     * Opens MainActivity for a notification payload, otherwise resolves a dynamic link.
     */
    fun handleLaunchIntent() {
        val extraData = intent.getParcelableExtra<Payload>(
            "foreground_notification_bundle"
        )
        // The foreground extra takes priority; NotificationHelper is only consulted when it is
        // missing.
        when {
            extraData != null -> {
                enqueueClickCountWork(extraData)
                // This local intent shadows the activity's intent; clearIntentExtras still clears
                // the activity's own launch intent.
                val intent = Intent(this, MainActivity::class.java)
                    .putExtra("notification_bundle", extraData)
                startTargetActivity(intent)
                // finish() inside startTargetActivity does not end this method, so the clearing
                // still runs.
                clearIntentExtras()
            }
            else -> {
                val payloadFromNotification = notificationHelper.value.getPayloadFromBackground(intent)
                when {
                    payloadFromNotification != null -> {
                        enqueueClickCountWork(payloadFromNotification)
                        val intent = Intent(this, MainActivity::class.java)
                            .putExtra(
                                "notification_bundle",
                                payloadFromNotification
                            )
                        startTargetActivity(intent)
                        clearIntentExtras()
                    }
                    else -> {
                        // With no payload, the activity's intent is passed to the dynamic-link
                        // lookup. Listeners bound to the activity are removed when it stops.
                        Firebase.dynamicLinks
                            .getDynamicLink(intent)
                            .addOnSuccessListener(this, DynamicLinkSuccessListener(this,intent))
                            .addOnFailureListener(this, DynamicLinkFailureListener(this))
                    }
                }
            }
        }
    }

    /**
     * Both branches finish this activity. When the tutorial flag is true, TutorialActivity opens
     * and the given intent, with any notification payload, is dropped.
     */
    fun startTargetActivity(intent: Intent) {
        if (tutorialState.tutorialSetting.not()) {
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(this, TutorialActivity::class.java))
            finish()
        }
    }

    companion object {
        /**
         * JvmStatic makes these real static methods for Java callers.
         */
        @JvmStatic
        fun handleLaunchIntent(activity: LaunchActivity) = activity.handleLaunchIntent()

        @JvmStatic
        fun openNextScreen(activity: LaunchActivity) = activity.showTutorialOrWait()

        @JvmStatic
        fun openStoreListing(activity: LaunchActivity) = activity.openStorePage()
    }
}
