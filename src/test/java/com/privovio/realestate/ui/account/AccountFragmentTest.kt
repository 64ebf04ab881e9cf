/*
 * Opens the account page the way a user does, with the tutorial flag off, MainActivity set up and
 * the drawer's account item tapped, against BackendServer with MemberServer mounted. Guest tests
 * tap each row and read the intent MainActivity starts from it. The member tests log in through
 * LoginKit on one MainActivity and then open the page on a new one, so the page shows only what
 * was stored; logout goes through SettingActivity, whose result is handed back to the activity by
 * hand. The last test checks that a house stored as a guest reaches the server after login.
 */
package com.privovio.realestate.ui.account

import com.privovio.realestate.ui.estimate.EstimateTestKit
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.map.idleUntil
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.model.HouseData
import kotlinx.coroutines.runBlocking
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.member.MemberServer

/** The account page of MainActivity, opened from the drawer as the app does, against the backend stand-in on 8765. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {
    /**
     * A new server starts with each test instance on the same port, so stop() must end it before
     * the next test.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = RuntimeEnvironment.getApplication()

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * Up to 100 main-looper passes 25 ms apart, about 2.5 s; it returns early once until() holds,
     * and with the default condition it always runs all 100.
     */
    private fun idle(until: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    /** The main screen as a user sees it after the tutorial (its first-launch dialog is not this page's). */
    private fun openAccount(): Pair<MainActivity, View> {
        // Written through the AppSettings that Koin provides, before MainActivity exists, so setup
        // skips the tutorial dialog.
        KoinJavaComponent.getKoin().get<AppSettings>().localPrefs.preferences.edit().putBoolean("tutorial", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivity.bindingOf(main).menuContent.accountMenuTextView.performClick()
        idle()
        // Drops intents started during setup, so each row's check reads only what its own tap
        // started.
        shadowOf(main).clearNextStartedActivities()
        return main to main.supportFragmentManager.findFragmentByTag(AccountFragment::class.java.simpleName)!!.requireView()
    }

    @Test fun guestSeesTheLoginButtonAndEachRowOpensItsScreen() {
        val (main, page) = openAccount()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.login_button).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.user_container).visibility)
        // Taps the row, lets the page react, and pops the next started intent, which is null if
        // the tap started nothing.
        fun open(row: Int): Intent {
            page.findViewById<View>(row).performClick()
            idle()
            return shadowOf(main).nextStartedActivity
        }

        assertEquals(LoginLibraryMainActivity::class.java.name, open(R.id.login_button).component!!.className)
        assertEquals(AboutActivity::class.java.name, open(R.id.about_content_linearLayout).component!!.className)
        // Pairs the started activity's class with the URL it was given, so each web row is checked
        // against its own link resource.
        fun web(row: Int) = open(row).let { it.component!!.className to it.getStringExtra("extra_url") }
        assertEquals(WebViewActivity::class.java.name to app.getString(R.string.terms_of_service_link), web(R.id.service_content_linearLayout))
        assertEquals(WebViewActivity::class.java.name to app.getString(R.string.privacy_policy_link), web(R.id.policy_content_linearLayout))
        assertEquals(WebViewActivity::class.java.name to app.getString(R.string.copyright_policy_link), web(R.id.copyright_content_linearLayout))
        // The mail row's intent carries the recipient as a one-element EXTRA_EMAIL array; single()
        // fails if it holds more.
        assertEquals(app.getString(R.string.service_mail), open(R.id.mail_content_linearLayout).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(SettingActivity::class.java.name, open(R.id.setting_content_linearLayout).component!!.className)
        // The share row starts a wrapper intent whose EXTRA_INTENT holds the send intent with the
        // text, as a chooser intent does.
        val share = open(R.id.share_content_linearLayout).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT))

        page.findViewById<View>(R.id.rating_content_linearLayout).performClick()
        idle()
        // The rating row opens a dialog fragment rather than an activity; single() fails unless
        // exactly one dialog fragment is attached.
        val popup = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(popup.dialog!!.isShowing)
    }

    /** With no mail app installed (an unresolvable intent throws, as on a device), the mail row does not crash the page. */
    @Test fun guestsMailRowWithNoMailAppDoesNotCrash() {
        val (main, page) = openAccount()
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, and no mail app is registered here, so the test passes only if the page survives
        // that.
        shadowOf(app).checkActivities(true)
        page.findViewById<View>(R.id.mail_content_linearLayout).performClick()
        idle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** A member logged in from the drawer's login item, as the app does. */
    private fun login() = LoginKit.loginFromTheDrawer(openAccount().first, "ming@example.tw")

    @Test fun memberSeesNicknameAndAccountAndLogoutReturnsToTheGuestState() {
        val koin = KoinJavaComponent.getKoin()
        // Logs in on a first MainActivity; openAccount then builds a second one that reads the
        // login state the first stored.
        login()
        val (main, page) = openAccount()
        assertEquals("ming", page.findViewById<TextView>(R.id.name_textView).text.toString())
        assertEquals("ming@example.tw", page.findViewById<TextView>(R.id.mail_textView).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.login_button).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.user_container).visibility)

        page.findViewById<View>(R.id.setting_content_linearLayout).performClick()
        // The settings row starts for a result, so this request's intent both builds
        // SettingActivity and routes its result back.
        val opened = shadowOf(main).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(SettingActivity::class.java, opened.intent).setup().get()
        settings.findViewById<View>(R.id.logout_relativeLayout).performClick()
        // Waits until AppSettings reports the member logged out before the result is delivered, so
        // the page and drawer update from the stored state.
        idle { !koin.get<AppSettings>().isMemberLoggedIn() }
        // Hands SettingActivity's result code and intent to main, as the framework would after the
        // settings screen closes.
        shadowOf(main).receiveResult(opened.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        idle()

        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.login_button).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.user_container).visibility)
        assertEquals(false, main.viewModel.isLogin.value)
        assertEquals(View.VISIBLE, MainActivity.bindingOf(main).menuContent.loginGroup.visibility)
    }

    @Test fun theHouseSavedAsAGuestGoesToTheMembersAccountOnLogin() {
        val settings = KoinJavaComponent.getKoin().get<AppSettings>()
        // Stored through AppSettings before any login, so the house belongs to the guest.
        runBlocking { settings.saveHouseData(EstimateTestKit.house()) }
        login()
        openAccount()

        idleUntil { runBlocking { settings.getMyHouse() }?.buildingsId != null } // three requests, slow under a loaded machine
        val saved = runBlocking { settings.getMyHouse() }!!
        // Reads the house back from the server by its building id; getOrThrow fails the test on a
        // request error.
        val onServer = runBlocking { KoinJavaComponent.getKoin().get<MapHouseUseCase>().queryMyHouse(saved.buildingsId!!) }.getOrThrow()
        assertEquals(saved.buildingsId, onServer.buildingsData!!.buildingsId)
    }
}
