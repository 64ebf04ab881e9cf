/*
 * Drives the settings activity under a plain Application, with a local backend on port 8765 and a
 * Koin graph that setUp builds before each test. Every test builds a fresh activity through
 * start(), so the Koin graph and the domain URL must already be set when it runs. tearDown stops
 * Koin, then the server, so the next test's instance can open both again. The logout test reads
 * the access token from the shared Setting before logging out, then polls the member store until
 * that session is gone.
 */
package com.privovio.realestate.ui.account

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.di.DataModule
import app.di.network.ApiConfig
import com.app.main.di.CommonModule
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import identityprovider.module.IdentityProviderModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.member.MemberServer

/** The settings screen: version, back, the notification switch and a member's logout against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingActivityTest {
    /**
     * Starting the server in a field initializer opens port 8765 as soon as JUnit creates each
     * test instance, before setUp; mounting the member routes gives the member requests below
     * somewhere to land.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    /**
     * Kept so the logout test can read the access token before logout and the refresh token after.
     */
    private lateinit var setting: Setting

    @Before fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // startKoin returns the started application, whose koin resolves the Setting under
        // ApiConfig.settingQualifier; this must happen before any activity is built.
        setting = startKoin {
            androidContext(app)
            modules(listOf(CommonModule.module, DataModule.module, IdentityProviderModule.identityProviderModule))
        }.koin.get(ApiConfig.settingQualifier)
        // Set before start() so requests made by the screen use the configured domain.
        setting.domainUrl = app.getString(R.string.cmoneyServer)
    }

    @After fun tearDown() {
        // Koin is global; stopping it lets the next test's setUp call startKoin again instead of
        // failing because Koin is already started.
        stopKoin()
        server.stop()
    }

    /**
     * setup() runs create, start and resume, so onResume has already run when a test gets the
     * activity.
     */
    private fun start() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test fun guestSeesTheVersionAndGoesBack() {
        val activity = start()
        assertEquals("版本 1.4.5 (145)", activity.findViewById<TextView>(R.id.version_textView).text.toString())
        // With no logged-in session, the logout row stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logout_relativeLayout).visibility)

        activity.findViewById<View>(R.id.back_imageView).performClick()
        assertTrue(activity.isFinishing)
        // Back finishes without setting a result, so the activity reports the default
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test fun notificationSwitchOpensTheSystemSettingsOnlyWhenTheUserFlipsIt() {
        val activity = start()
        // onResume set the switch to the system's state without opening anything
        assertTrue(activity.findViewById<SwitchCompat>(R.id.app_notification_switch).isChecked)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Only a real click launches settings; the intent must target the app's own package
        // through EXTRA_APP_PACKAGE.
        activity.findViewById<SwitchCompat>(R.id.app_notification_switch).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test fun memberLogsOutAndTheSessionIsRevoked() {
        LoginKit.login("setting@example.tw")
        val store = MemberServer.store()
        // Captured before logout, because the check afterwards needs the token this login was
        // issued.
        val accessToken = setting.accessToken.originContent

        val activity = start()
        activity.findViewById<View>(R.id.logout_relativeLayout).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Revocation completes off the test thread, so this polls up to 200 times at 25 ms, about
        // 5 s, and stops sleeping once the session is gone.
        repeat(200) { if (store.sessionOfAccess(accessToken) != null) Thread.sleep(25) }
        assertNull(store.sessionOfAccess(accessToken))
        // Logout also clears the stored refresh token.
        assertEquals("", setting.refreshToken)
    }
}
