package com.privovio.realestate.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.community.model2.ForumCommunity
import app.di.network.ApiConfig
import app.map.idleUntil
import app.realestate.usecase.AppSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.notify_library.worker.AddArriveCountWorker
import com.privovio.notify_library.worker.AddClickCountWorker
import com.privovio.notify_library.worker.AddGuestTokenWorker
import com.privovio.notify_library.worker.AddMemberTokenWorker
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.model.notification.Payload
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.launch.LaunchActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import server.BackendServer
import server.member.MemberServer
import kotlin.reflect.KClass

/**
 * The push jobs through the app's messaging service, as Firebase hands it a message or a new token: the workers run
 * through the app's WorkManager against the backend stand-in on 8765.
 */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: FcmMessagingService

    @Before fun setUp() {
        // What a fresh process has on a device: Firebase initialised with this app (an earlier class in this JVM may
        // leave its own default FirebaseApp), Play services' cached FCM token in firebase-iid's store (written after
        // FirebaseInstanceId opened it, as it clears a store it finds on first start), the app's default process.
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        FirebaseInstanceId.getInstance()
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*",
            JSONObject().put("token", TOKEN).put("appVersion", versionCode).put("timestamp", System.currentTimeMillis()).toString()
        ).commit()
        app.applicationInfo.processName = app.packageName // as a device has it with no android:process; Robolectric leaves null
        ShadowApplication.setProcessName(app.packageName)
        service = Robolectric.setupService(FcmMessagingService::class.java)
    }

    @After fun tearDown() {
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the work of [worker] finished, or waits for a retry after its first attempt. */
    private fun awaitWork(worker: KClass<*>): WorkInfo {
        val manager = WorkManager.getInstance(app)
        var info: WorkInfo? = null
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle() // WorkManager starts each worker on the main thread
            info = manager.getWorkInfosByTag(worker.java.name).get().singleOrNull()
            if (info?.let { it.state.isFinished || it.runAttemptCount > 0 && it.state == WorkInfo.State.ENQUEUED } == true) return info!!
            Thread.sleep(25)
        }
        return info!!
    }

    private val setting get() = KoinJavaComponent.getKoin().get<Setting>(Setting::class, ApiConfig.settingQualifier, null)

    @Test fun aDeliveredMessageIsCountedAndShownAndItsTapOpensTheCommunityForumFromTheMainPage() {
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "降價通知"); putString("msg", "大安區有新的成交"); putString("targetType", "9"); putString("sn", "77")
            putString("parameter", "{\"aptid\":\"A005\"}")
        }))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(AddArriveCountWorker::class).state)
        assertEquals(mapOf(77L to 1), MemberServer.store().arrivedCounts)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("降價通知", shown.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tap.component?.className)

        KoinJavaComponent.getKoin().get<AppSettings>(AppSettings::class, null, null).localPrefs.preferences.edit()
            .putBoolean("tutorial", false).commit() // the tutorial, once seen, no longer comes first
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, tap).setup().get()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(AddClickCountWorker::class).state)
        assertEquals(mapOf(77L to 1), MemberServer.store().clickedCounts)
        val main = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(77L, main.getParcelableExtra<Payload>("notification_bundle")?.sn)

        // The payload's page replaces the first map page before its map is ready; the new page opens the forum.
        val page = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val forum = shadowOf(page).nextStartedActivityForResult
        assertEquals(ForumActivity::class.java.name to "A005",
            forum.intent.component?.className to (forum.intent.getSerializableExtra("FORUM_ID_EXTRA_KEY") as ForumCommunity).itemId)
    }

    @Test fun aNewTokenReachesTheBackendForAGuest() {
        service.onNewToken(TOKEN)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(AddGuestTokenWorker::class).state)
        assertEquals(setOf(TOKEN), MemberServer.store().guestDeviceTokens)
    }

    @Test fun aNewTokenReachesTheBackendForAMember() {
        val member = LoginKit.login("push@example.tw")

        service.onNewToken(TOKEN)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(AddMemberTokenWorker::class).state)
        assertEquals(setOf(TOKEN), MemberServer.store().memberDeviceTokens[member.id])
    }

    @Test fun aMemberTokenRefusedForAnExpiredSessionIsRetried() {
        LoginKit.login()
        MemberServer.store().revoke(setting.refreshToken) // the session ends on the server

        service.onNewToken(TOKEN)
        val info = awaitWork(AddMemberTokenWorker::class)
        assertEquals(WorkInfo.State.ENQUEUED to 1, info.state to info.runAttemptCount)
        assertEquals(emptyMap<Int, Set<String>>(), MemberServer.store().memberDeviceTokens)
    }

    private companion object {
        const val TOKEN = "fcm-device-token-1"
    }
}
