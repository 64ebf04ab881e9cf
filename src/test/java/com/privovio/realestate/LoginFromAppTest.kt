package com.privovio.realestate

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.ui.account.AccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.member.MemberServer
import java.net.HttpURLConnection
import java.net.URL

/** The app's own login entry: the drawer's login item starts the login library (request 99), whose result reaches the drawer and the account page. */
@RunWith(RobolectricTestRunner::class)
class LoginFromAppTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    private fun idle(until: () -> Boolean = { true }) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test fun drawerLoginByEmailShowsTheMemberInTheDrawerAndAccountPage() {
        val connection = URL(server.url() + "member/register/email").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("Account=amy@example.com&Password=secret1".toByteArray()) }
        connection.inputStream.close()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).edit().putBoolean("tutorial", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.binding.menuContent.loginButton.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, request.intent).setup().get()
        login.findViewById<EditText>(com.privovio.loginlibrary.R.id.account_editText).setText("amy@example.com")
        login.findViewById<EditText>(com.privovio.loginlibrary.R.id.password_editText).setText("secret1")
        login.findViewById<View>(com.privovio.loginlibrary.R.id.login_button).performClick()
        idle { login.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        idle()
        assertEquals(View.VISIBLE, main.binding.menuContent.hasLoginGroup.visibility)
        assertEquals("amy", main.findViewById<TextView>(R.id.nickname_textView).text.toString())
        main.binding.menuContent.accountMenuTextView.performClick()
        idle()
        val account = main.supportFragmentManager.findFragmentByTag(AccountFragment::class.java.simpleName)!!.requireView()
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.user_container).visibility)
        assertEquals(listOf("amy", "amy@example.com"), listOf(R.id.name_textView, R.id.mail_textView)
            .map { account.findViewById<TextView>(it).text.toString() })
    }
}
