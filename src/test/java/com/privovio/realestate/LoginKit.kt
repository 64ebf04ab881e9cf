package com.privovio.realestate

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.login.mobileservice.LoginService
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.ui.estimate.EstimateTestKit.idle
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.member.MemberServer
import server.member.MemberStore

/** Members logged in the way the app logs them in, against the member stand-in (mounted on the test's server). */
object LoginKit {
    /** A new email member, logged in by the login library's own LoginService (which stores the tokens in the app's Setting). */
    fun login(email: String = "member@example.tw", password: String = "secret1"): MemberStore.Member =
        MemberServer.store().registerEmail(email, password)
            .also { runBlocking { LoginService().request(LoginService.LoginParam(email, password)) }.getOrThrow() }

    /** A new email member ([email] null: a guest) logged in from [main]'s drawer login item through the login library, whose result [main] receives. */
    fun loginFromTheDrawer(main: MainActivity, email: String? = "amy@example.com", password: String = "secret1") {
        main.binding.menuContent.loginButton.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, request.intent).setup().get()
        if (email == null) {
            login.findViewById<View>(R.id.registry_textView).performClick()
            idle { login.findViewById<View>(R.id.guest_button) != null }
            login.findViewById<View>(R.id.guest_button).performClick()
        } else {
            MemberServer.store().registerEmail(email, password)
            login.findViewById<EditText>(R.id.account_editText).setText(email)
            login.findViewById<EditText>(R.id.password_editText).setText(password)
            login.findViewById<View>(R.id.login_button).performClick()
        }
        idle(300) { login.isFinishing } // the login library's requests, slow under a loaded machine
        shadowOf(main).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
