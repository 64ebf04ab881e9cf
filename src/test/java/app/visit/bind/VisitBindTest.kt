/*
 * Drives the cellphone binding pages end to end. A guest or member is first logged in through
 * MainActivity's drawer, then a separate Host activity shows VisitRegisterCellphoneFragment and
 * the test types into its views. The BackendServer with MemberServer mounted prints each SMS code
 * to standard output, which the field out captures so bindNumber can read the code back. idle()
 * pumps the main looper until a condition holds. The checks read both the Host's result intent and
 * the member record kept by MemberServer's store. stop() restores System.out, then stops Koin and
 * the server after each test.
 */
package app.visit.bind

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.network.ApiConfig
import app.tutorial.ui.TutorialDialog
import app.visit.bind.registry.VisitRegisterCellphoneFragment
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendServer
import server.member.MemberServer
import server.member.MemberStore
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Binding a cellphone through the binding's pages, hosted as the login library's caller hosts them, for a user logged
 * in from MainActivity's drawer, against the member services of the backend stand-in on 8765.
 */
@RunWith(RobolectricTestRunner::class)
class VisitBindTest {
    /**
     * MemberServer.mount adds the member routes that login and binding call to the same server;
     * each test instance starts its own on port 8765.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val stdout = System.out
    /**
     * Standard output is redirected as soon as the instance is made, before any code is requested,
     * so every printed code lands in out; the original stream is kept in stdout for stop().
     */
    private val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true, "UTF-8")) }

    /**
     * System.out is put back first, so later tests do not keep writing into this buffer.
     */
    @After fun stop() { System.setOut(stdout); stopKoin(); server.stop() }

    /** The caller's host: a plain activity showing the binding's first page in its content. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Only on a fresh start: after recreation the fragment manager restores its own pages,
            // and replacing here would put the first page back over a restored VerifyCode page.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, VisitRegisterCellphoneFragment()).commit()
        }
    }

    private fun idle(until: () -> Boolean = { true }) {
        // Up to 100 rounds of draining the main looper with 25 ms sleeps, about 2.5 s, so replies
        // from the server can post their results; with the default condition it returns after one
        // round, and it throws if the condition never holds.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(25) }
        throw AssertionError("never came")
    }

    /** A new member ([guest]: a guest) logged in from the drawer's login item, as the app does; that member on the stand-in. */
    private fun loginFromDrawer(guest: Boolean): MemberStore.Member {
        // setup() runs the activity through create, start and resume; the tutorial dialog it shows
        // is closed by clicking its image before the drawer login.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        (main.supportFragmentManager.findFragmentByTag(TutorialDialog::class.java.simpleName) as TutorialDialog)
            .requireView().findViewById<View>(com.privovio.realestate.R.id.imageView).performClick()
        // takeUnless passes null for a guest and the fixed account for a member.
        LoginKit.loginFromTheDrawer(main, "m@example.com".takeUnless { guest })
        // The access token the app stored after login names the server session, whose member is
        // returned so the tests can check what the server recorded.
        val accessToken = getKoin().get<Setting>(ApiConfig.settingQualifier).accessToken.originContent
        return MemberServer.store().sessionOfAccess(accessToken)!!.member
    }

    /**
     * Enters the number and the code the stand-in prints, after a malformed number and a wrong code ([mistakes]) that
     * show their errors; gives the host on the page this leads to.
     */
    private fun bindNumber(mistakes: Boolean): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        fun send(number: String) {
            host.findViewById<EditText>(R.id.registry_cellphone_account_editText).setText(number)
            host.findViewById<Button>(R.id.nextStep_sendRequest_button).performClick()
        }
        // A number with letters must be rejected on the page itself, with the format error shown
        // and no request sent.
        if (mistakes) {
            send("0912345abc")
            val error = host.findViewById<TextView>(R.id.cellphone_account_error_info_textView)
            assertEquals(View.VISIBLE to "手機號碼格式錯誤", error.visibility to error.text.toString())
        }
        send("0912345678")
        // The VerifyCode page resumes only after the number was accepted and the server printed a
        // code.
        idle { host.supportFragmentManager.findFragmentByTag("VerifyCode")?.isResumed == true }
        // last() takes the newest code in the captured output, since several codes can be printed
        // within one test.
        val code = Regex("驗證碼 (\\d{6})").findAll(out.toString("UTF-8")).last().groupValues[1]
        fun verify(typed: String) {
            host.findViewById<EditText>(R.id.verify_code_editText).setText(typed)
            host.findViewById<Button>(R.id.sendRequest_button).performClick()
        }
        if (mistakes) {
            // The wrong code is any six digits other than the real one: 111111 if the real code
            // happens to be 000000, otherwise 000000.
            verify(if (code == "000000") "111111" else "000000")
            idle { ShadowAlertDialog.getLatestAlertDialog() != null }
            assertEquals("驗證碼錯誤", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
            // Closing the error dialog leaves the verify page ready for the right code.
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        verify(code)
        // Either condition ends the wait: the host finishing, or the RegistryCPFull password page
        // resuming.
        idle { host.isFinishing || host.supportFragmentManager.findFragmentByTag("RegistryCPFull")?.isResumed == true }
        return host
    }

    /**
     * Reads the bound number from the bundle that the host set as its result.
     */
    private fun boundNumber(host: Host) = shadowOf(host).resultIntent.getBundleExtra("visit_bind_result_bundle_key")!!.getString("visit_bind_cellphone_key")

    @Test fun aGuestBindsANumberAndSetsAPassword() {
        val guest = loginFromDrawer(guest = true)
        val host = bindNumber(mistakes = true)
        fun send(again: String) {
            host.findViewById<EditText>(R.id.registry_password_editText).setText("newpass123")
            host.findViewById<EditText>(R.id.registry_password_again_editText).setText(again)
            host.findViewById<Button>(R.id.registry_sendRequest_button).performClick()
        }
        // A second password that differs must show the mismatch text without leaving the page.
        send("newpass124")
        val mismatch = host.findViewById<TextView>(R.id.password_again_error_info_textView)
        assertEquals(View.VISIBLE to "兩次輸入的密碼不同", mismatch.visibility to mismatch.text.toString())
        send("newpass123")
        // The success page's start button exists only once the password was accepted.
        idle { host.findViewById<Button>(R.id.success_start_button) != null }
        host.findViewById<Button>(R.id.success_start_button).performClick()
        assertEquals(true to "0912345678", host.isFinishing to boundNumber(host))
        // The server record holds the number as MemberStore.cellphoneKey of country code and
        // number, and the password as MemberStore.md5 of it, read from the guest that
        // loginFromDrawer returned.
        assertEquals(MemberStore.cellphoneKey("886", "0912345678") to MemberStore.md5("newpass123"), guest.cellphone to guest.passwordHash)
    }

    @Test fun theVerifyPageKeepsItsCountdownAndTitleWhenRecreated() {
        loginFromDrawer(guest = true)
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        controller.get().findViewById<EditText>(R.id.registry_cellphone_account_editText).setText("0912345678")
        controller.get().findViewById<Button>(R.id.nextStep_sendRequest_button).performClick()
        idle { controller.get().supportFragmentManager.findFragmentByTag("VerifyCode")?.isResumed == true }
        fun shown(id: Int) = controller.get().findViewById<TextView>(id).text.toString()
        val full = shown(R.id.reSend_verifyCode_button)
        // idleFor advances the main looper's clock by three seconds, so the resend button's
        // countdown text must differ from what it first showed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val waited = listOf(shown(R.id.reSend_verifyCode_button), shown(R.id.toolbar_title_textView))
        assertNotEquals(full, waited[0])
        controller.recreate() // as on rotation
        idle { controller.get().supportFragmentManager.findFragmentByTag("VerifyCode")?.isResumed == true }
        // After recreation the countdown and the title must still read as they did just before,
        // not start over.
        assertEquals(waited, listOf(shown(R.id.reSend_verifyCode_button), shown(R.id.toolbar_title_textView)))
    }

    @Test fun aMemberLinksANumber() {
        val member = loginFromDrawer(guest = false)
        val host = bindNumber(mistakes = false)
        assertEquals(true to "0912345678", host.isFinishing to boundNumber(host))
        // For a logged-in member the number is stored on that member's record.
        assertEquals(MemberStore.cellphoneKey("886", "0912345678"), member.cellphone)
    }
}
