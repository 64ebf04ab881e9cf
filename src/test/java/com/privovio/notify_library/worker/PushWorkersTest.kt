package com.privovio.notify_library.worker

import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.di.network.ApiConfig
import com.app.main.di.CommonModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import notification.module.NotificationModule
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.member.MemberServer

/**
 * The push workers through WorkManager against the backend stand-in on 8765: the device's
 * FCM token (seeded in firebase-iid's token cache, as Play services would leave it) reaches the member
 * services for a guest and for a member, and an arrived message is counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushWorkersTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var setting: Setting

    @Before fun setUp() {
        setting = startKoin {
            androidContext(app)
            modules(listOf(CommonModule.module, NotificationModule.notificationModule))
        }.koin.get(ApiConfig.settingQualifier)
        setting.domainUrl = app.getString(com.privovio.realestate.R.string.cmoneyServer)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1000:android:0000")
            .setApiKey("A" + "k".repeat(38)).setProjectId("realestate").setGcmSenderId("1000").build())
        // firebase-iid's token cache (sender 1000, scope *), where Play services would have left the token; written
        // after FirebaseInstanceId has opened it, which clears a cache it finds on first start as restored from backup
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        FirebaseInstanceId.getInstance()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|1000|*",
            JSONObject().put("token", TOKEN).put("appVersion", versionCode).put("timestamp", System.currentTimeMillis()).toString()
        ).commit()
        // What WorkManager's startup initializer does in the app (androidx.work:work-testing is not served here),
        // with an in-memory database; its greedy scheduler runs the enqueued work in this process.
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    @After fun tearDown() {
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
        stopKoin()
        server.stop()
    }

    private fun run(request: OneTimeWorkRequest): WorkInfo.State {
        val manager = WorkManager.getInstance(app)
        manager.enqueue(request).result.get()
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle() // WorkManager starts each worker on the main thread
            val info = manager.getWorkInfoById(request.id).get()
            // finished, or waiting for a retry after its first attempt
            if (info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) return info.state
            Thread.sleep(25)
        }
        return manager.getWorkInfoById(request.id).get().state
    }

    private inline fun <reified W : ListenableWorker> request() = OneTimeWorkRequestBuilder<W>().build()

    @Test fun guestTokenReachesTheBackend() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(request<AddGuestTokenWorker>()))
        assertEquals(setOf(TOKEN), MemberServer.store().guestDeviceTokens)
    }

    @Test fun memberTokenReachesTheBackendUnderTheMember() {
        val store = MemberServer.store()
        val member = store.registerEmail("push@example.tw", "secret1")
        setting.accessToken = AccessToken(store.login(member).accessToken)

        assertEquals(WorkInfo.State.SUCCEEDED, run(request<AddMemberTokenWorker>()))
        assertEquals(setOf(TOKEN), store.memberDeviceTokens[member.id])
    }

    @Test fun memberTokenWithoutASessionIsRetried() {
        assertEquals(WorkInfo.State.ENQUEUED, run(request<AddMemberTokenWorker>()))
        assertEquals(emptyMap<Int, Set<String>>(), MemberServer.store().memberDeviceTokens)
    }

    @Test fun arrivedMessageIsCountedUnderItsSn() {
        val request = OneTimeWorkRequestBuilder<AddArriveCountWorker>()
            .setInputData(workDataOf("notify_library_argument_sn" to 77L, "notify_library_argument_title" to "降價通知"))
            .build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(request))
        assertEquals(mapOf(77L to 1), MemberServer.store().arrivedCounts)
    }

    private companion object {
        const val TOKEN = "fcm-device-token-1"
    }
}
