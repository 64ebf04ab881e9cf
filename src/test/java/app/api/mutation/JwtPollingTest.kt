/*
 * Checks under Robolectric that MainActivity notices a member's token was superseded by another
 * login and logs the member out. The test logs in, logs the same member in again on the member
 * server, and opens the main screen past the tutorial. It then waits until the menu shows the
 * login group and the settings report no member.
 */
package app.api.mutation

import android.view.View
import app.map.idleUntil
import app.realestate.usecase.AppSettings
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.member.MemberServer

/** MainActivity's token polling against the member stand-in: a member whose token another login superseded is logged out. */
@RunWith(RobolectricTestRunner::class)
class JwtPollingTest {
    /**
     * Each test gets a fresh backend with the member routes mounted. stop() shuts both the backend
     * and Koin down, so the next test can start them again.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    @Test fun aSupersededTokenLogsTheMemberOut() {
        val koin = KoinJavaComponent.getKoin()
        koin.get<AppSettings>().localPrefs.preferences.edit().putBoolean("tutorial", false).commit()
        val member = LoginKit.login("poll@example.tw")
        MemberServer.store().login(member) // the same member logs in on another device

        val settings = koin.get<AppSettings>()
        // Before the activity starts, the member still counts as logged in, so the logout that
        // follows comes from the activity.
        assertTrue(settings.isMemberLoggedIn())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = MainActivity.bindingOf(main).menuContent
        // Waits on both conditions because the server answers on other threads. idleUntil gives up
        // after 600 tries of 25 ms, about 15 s, without failing, and leaves the asserts below to
        // fail.
        idleUntil { menu.loginGroup.visibility == View.VISIBLE && !settings.isMemberLoggedIn() }
        assertEquals(View.VISIBLE, menu.loginGroup.visibility)
        assertEquals(View.GONE, menu.hasLoginGroup.visibility)
        assertFalse(settings.isMemberLoggedIn())
    }
}
