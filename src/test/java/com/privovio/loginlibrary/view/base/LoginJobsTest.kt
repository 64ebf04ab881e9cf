/*
 * Runs the login library's LoginLibraryMainActivity as opened by j1.y.AppUi.loginIntent, with a
 * Caller that records the LoginResultInfo it is handed. It runs against a BackendServer on port
 * 8765 with the member routes mounted. Tests type into the library's views, click its buttons and
 * pump the main looper with waitFor or click until a dialog, page or result appears. Some accounts
 * are made beforehand by posting forms straight to the server with post(). SMS codes and new
 * passwords are read from what the server prints once readServerLog() redirects standard output;
 * stop() restores it and stops Koin and the server after each test.
 */
package com.privovio.loginlibrary.view.base

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.widget.Button
import android.widget.EditText
import app.di.network.ApiConfig
import app.login.model.LoginMethod
import app.login.model.LoginTrigger
import app.login.session.LoginPreferences
import app.login.session.logOut
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import f.a.a.d.login.LoginResultInfo
import lib.shared.login.ui.dialog.DialogFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendServer
import server.member.MemberServer
import java.net.HttpURLConnection
import java.net.URL

/** The login library's jobs from the app's login intent (j1.y.AppUi.loginIntent) under MainApplication, against the backend stand-in on 8765. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each test instance starts its own server on the fixed port, which stop() frees again.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }

    private val stdout = System.out
    /** What the stand-in server prints (SMS codes, new passwords) once [readServerLog] starts reading it. */
    private val serverLog = java.io.ByteArrayOutputStream()

    @After fun stop() {
        System.setOut(stdout)
        stopKoin()
        server.stop()
    }

    /**
     * Only tests that call this capture output, and it must run before the server prints, or
     * printed() finds no match.
     */
    private fun readServerLog() = System.setOut(java.io.PrintStream(serverLog, true, "UTF-8"))

    /**
     * Takes the first match in the captured output and returns group 1; the !! throws when nothing
     * matched.
     */
    private fun printed(pattern: String) = Regex(pattern).find(serverLog.toString("UTF-8"))!!.groupValues[1]

    /** The caller's side: what the login page hands back on success. */
    class Caller : IDealLoginSuccess {
        var result: LoginResultInfo? = null
        /**
         * Records the result and finishes the activity it was handed, so tests can check both the
         * result and that the login page closed.
         */
        override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
            result = loginResultInfo
            (context as Activity).finish()
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents() = 0
    }

    private fun post(path: String, form: String) {
        // Writes the form as the request body and opens the response so the call completes; an
        // error status makes inputStream throw, which fails the test at the setup step.
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        connection.inputStream.close()
    }

    private fun waitFor(done: () -> Boolean) {
        // At most 60 rounds with 50 ms sleeps, about 3 s; on timeout it returns without error,
        // leaving the next assertion to fail.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Built from the app's login intent carrying the caller, with the TO_LOGIN trigger, and run
     * through create, start and resume.
     */
    private fun loginPage(caller: Caller) = Robolectric.buildActivity(LoginLibraryMainActivity::class.java,
        j1.y.AppUi.loginIntent(app, LoginTrigger.TO_LOGIN, caller)).setup().get()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        // Five short looper rounds after the click let the page change settle before the next view
        // lookup.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun loginByEmail(caller: Caller, password: String): LoginLibraryMainActivity {
        // The account is registered on the server directly with the password that
        // emailLoginDeliversUserInfo types, so the same helper serves the right and the wrong
        // password tests.
        post("member/register/email", "Account=amy@example.com&Password=secret1")
        val activity = loginPage(caller)
        activity.findViewById<EditText>(R.id.account_editText).setText("amy@example.com")
        activity.findViewById<EditText>(R.id.password_editText).setText(password)
        activity.findViewById<Button>(R.id.login_button).performClick()
        return activity
    }

    @Test fun wrongPasswordShowsItsDialog() {
        val activity = loginByEmail(Caller(), "wrong12")
        waitFor { activity.supportFragmentManager.findFragmentByTag("Error_CustomDialog") != null }
        // The error dialog is found by its tag and must be a DialogFactory, and its title must be
        // the wrong account or password string.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("Error_CustomDialog") as? DialogFactory)
        assertEquals(activity.getString(R.string.loginlibrary_wrong_account_password_input),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test fun registerByEmailThenTheLoginPageHasTheAccount() {
        val activity = loginPage(Caller())
        // The registry link opens the cellphone form, so the test switches to the email form
        // before filling it.
        click(activity, R.id.registry_textView)
        click(activity, R.id.cellphone_goTo_email_button)
        activity.findViewById<EditText>(R.id.registry_email_account_editText).setText("bob@example.com")
        activity.findViewById<EditText>(R.id.registry_password_editText).setText("secret2")
        activity.findViewById<EditText>(R.id.registry_password_again_editText).setText("secret2")
        click(activity, R.id.registry_sendRequest_button)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.loginlibrary_registry_email_success_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        // Confirming the success dialog returns to the login page, which must show the new account
        // already filled in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("LoginPage")?.isVisible == true }
        assertEquals("bob@example.com", activity.findViewById<EditText>(R.id.account_editText).text.toString())
    }

    @Test fun forgotPasswordByEmailSendsTheMail() {
        post("member/register/email", "Account=amy@example.com&Password=secret1")
        val activity = loginPage(Caller())
        click(activity, R.id.forgot_password_textView)
        // Tab 1 holds the email field, while the cellphone reset test types into its field without
        // selecting a tab.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.forgotPassword_tabLayout).getTabAt(1)!!.select()
        activity.findViewById<EditText>(R.id.forgotPassword_email_editText).setText("amy@example.com")
        click(activity, R.id.sendRequest_button)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.loginlibrary_get_forgotPassword_link_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test fun emailLoginDeliversUserInfo() {
        val caller = Caller()
        val activity = loginByEmail(caller, "secret1")
        waitFor { caller.result != null }
        // what the app's callers make their UserInfo from (BaseLoginActivity.dealLoginSuccess)
        val profile = caller.result!!.memberProfileData
        // The nickname expected is the part of the account before the at sign.
        assertEquals(listOf(true, "amy@example.com", "amy"), listOf(profile.isLogin, profile.memberAccount, profile.nickName))
        assertEquals(true, activity.isFinishing)
    }

    /**
     * The root view of the fragment with this tag, or null while no such fragment is added.
     */
    private fun page(activity: LoginLibraryMainActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.view

    @Test fun guestLoginDeliversAGuest() {
        val caller = Caller()
        val activity = loginPage(caller)
        click(activity, R.id.registry_textView)
        // The guest button is reached from the registry page, so the test opens that first.
        click(activity, R.id.guest_button)
        waitFor { caller.result != null }
        assertEquals(LoginMethod.GUEST, caller.result!!.LoginType)
    }

    @Test fun registerByCellphoneWithTheSmsCodeThenLoggedIn() {
        readServerLog()
        val caller = Caller()
        val activity = loginPage(caller)
        click(activity, R.id.registry_textView)
        activity.findViewById<EditText>(R.id.registry_cellphone_account_editText).setText("0912345678")
        click(activity, R.id.nextStep_sendRequest_button)
        waitFor { page(activity, "VerifyFragment") != null }
        val resend = page(activity, "VerifyFragment")!!.findViewById<Button>(R.id.reSend_verifyCode_button)
        // The first number in the resend text is the seconds left; after one second of looper time
        // the text must be the same format with one less, so a 30 becomes a 29.
        val left = Regex("\\d+").find(resend.text)!!.value.toInt() // the resend button counts the seconds down
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(activity.getString(R.string.loginlibrary_reSend_waitingTime_text, left - 1), resend.text.toString())
        val code = printed("驗證碼 (\\d{6})")
        fun send(typed: String) {
            page(activity, "VerifyFragment")!!.findViewById<EditText>(R.id.verify_code_editText).setText(typed)
            page(activity, "VerifyFragment")!!.findViewById<Button>(R.id.sendRequest_button).performClick()
        }
        send(if (code == "000000") "111111" else "000000") // a wrong code shows its dialog
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.loginlibrary_verify_code_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // With the wrong-code dialog closed, the right code leads on to the RegistryCPFull
        // password page.
        send(code)
        waitFor { page(activity, "RegistryCPFull") != null }
        val password = page(activity, "RegistryCPFull")!!
        password.findViewById<EditText>(R.id.registry_password_editText).setText("secret3")
        password.findViewById<EditText>(R.id.registry_password_again_editText).setText("secret3")
        password.findViewById<Button>(R.id.registry_sendRequest_button).performClick()
        // The start button exists only after the password was accepted, and clicking it hands the
        // result to the caller.
        waitFor { activity.findViewById<Button>(R.id.success_start_button) != null }
        click(activity, R.id.success_start_button)
        waitFor { caller.result != null }
        assertEquals(LoginMethod.CELLPHONE, caller.result!!.LoginType)
    }

    @Test fun forgotPasswordByCellphoneSmsesANewPasswordThatLogsInByCellphone() {
        readServerLog()
        // Makes a cellphone member through the server's own three steps: request a code, check the
        // printed code, then register with a password.
        post("cellphone/verifycode", "CountryCode=886&Cellphone=0912345678")
        val code = printed("驗證碼 (\\d{6})")
        post("cellphone/verifycode/check", "CountryCode=886&Cellphone=0912345678&verifyCode=$code")
        post("cellphone/register", "CountryCode=886&Cellphone=0912345678&password=secret4")
        val caller = Caller()
        val activity = loginPage(caller)
        click(activity, R.id.forgot_password_textView)
        activity.findViewById<EditText>(R.id.forgotPassword_cellphone_editText).setText("0912345678")
        click(activity, R.id.sendRequest_button)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // For the cellphone reset the dialog's message is checked, not its title.
        assertEquals(activity.getString(R.string.loginlibrary_get_forgotPassword_link_cellphone_msg),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("LoginPage")?.isVisible == true }
        activity.findViewById<EditText>(R.id.account_editText).setText("0912345678")
        // The new password is read from the server's output as exactly eight word characters after
        // its label.
        activity.findViewById<EditText>(R.id.password_editText).setText(printed("新密碼 (\\w{8})"))
        click(activity, R.id.login_button)
        waitFor { caller.result != null }
        assertEquals(LoginMethod.CELLPHONE, caller.result!!.LoginType)
    }

    @Test fun facebookLoginDeliversTheMemberOfItsToken() {
        val caller = Caller()
        click(loginPage(caller), R.id.login_fb_button_layout)
        waitFor { caller.result != null }
        assertEquals(LoginMethod.FACEBOOK_LOGIN, caller.result!!.LoginType)
        assertEquals("Facebook 1", caller.result!!.memberProfileData.nickName) // the member that the stand-in server made for the SDK's token
    }

    @Test fun afterATokenMigrationAFailedAutoLoginSignsInAgainByEmail() {
        val first = Caller()
        loginByEmail(first, "secret1")
        waitFor { first.result != null }
        // Revoking the refresh token held by the app's Setting makes the next automatic login fail
        // on the server.
        MemberServer.store().revoke(org.koin.java.KoinJavaComponent.getKoin().get<Setting>(ApiConfig.settingQualifier).refreshToken)
        // With the migration flag set and the token revoked, the DEFAULT login is expected to end
        // signed in by EMAIL rather than AUTO_EMAIL.
        LoginPreferences.getInstance(app).putValue("loginLibrary_isNeedAuthTokenMigration", true)
        val caller = Caller()
        Robolectric.buildActivity(LoginLibraryMainActivity::class.java, j1.y.AppUi.loginIntent(app, LoginTrigger.DEFAULT, caller)).setup()
        waitFor { caller.result != null }
        assertEquals(LoginMethod.EMAIL, caller.result!!.LoginType)
    }

    @Test fun autoLoginWithTheStoredRefreshTokenThenLogoutRevokesIt() {
        val first = Caller()
        loginByEmail(first, "secret1")
        waitFor { first.result != null }
        val caller = Caller()
        // The DEFAULT trigger, with the refresh token stored by the first login, is expected to
        // log in with no typing and report AUTO_EMAIL.
        Robolectric.buildActivity(LoginLibraryMainActivity::class.java, j1.y.AppUi.loginIntent(app, LoginTrigger.DEFAULT, caller)).setup()
        waitFor { caller.result != null }
        assertEquals(LoginMethod.AUTO_EMAIL, caller.result!!.LoginType)
        val setting = org.koin.java.KoinJavaComponent.getKoin().get<Setting>(ApiConfig.settingQualifier)
        // Kept before logOut, since it names the server session to look up afterwards.
        val accessToken = setting.accessToken.originContent
        logOut(app)
        // The revocation reaches the server off the main thread, so the test waits until the
        // session is gone before asserting.
        waitFor { MemberServer.store().sessionOfAccess(accessToken) == null }
        assertEquals(null, MemberServer.store().sessionOfAccess(accessToken))
    }
}
