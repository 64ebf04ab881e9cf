package app.visit.bind

import android.os.Looper
import app.di.network.ApiConfig
import app.login.model.LoginDialogType
import app.realestate.usecase.AppSettings
import app.visit.bind.registry.RegistryRepository
import app.visit.bind.registry.RegistryRequestAction
import app.visit.bind.verify.VerifyViewModel
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import f.a.a.d.login.VerifyData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.member.MemberServer
import server.member.MemberStore
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Binding a cellphone through the binding's view models and bind-phone actions, against the member services. */
@RunWith(RobolectricTestRunner::class)
class VisitBindTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true, "UTF-8")) }

    @After fun stop() { stopKoin(); server.stop() }

    /** A new member ([guest]: a guest) logged in from the drawer's login item, as the app does; that member on the server. */
    private fun signIn(guest: Boolean): MemberStore.Member {
        getKoin().get<AppSettings>().localPrefs.preferences.edit().putBoolean("tutorial", false).commit()
        LoginKit.loginFromTheDrawer(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "m@example.com".takeUnless { guest })
        return MemberServer.store().sessionOfAccess(getKoin().get<Setting>(ApiConfig.settingQualifier).accessToken.originContent)!!.member
    }

    private fun <T> await(read: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no value")
    }

    private fun smsCode() = Regex("驗證碼 (\\d{6})").findAll(out.toString("UTF-8")).last().groupValues[1]

    private fun sendCode(): VerifyViewModel {
        val registry = getKoin().get<RegistryRepository>()
        registry.enterRegistry("886", "0912345678")
        assertEquals("0912345678", await { registry.registryState.value }.second)
        return getKoin().get { parametersOf(VerifyData(100, 100)) }
    }

    @Test fun aMemberLinksANumber() {
        val member = signIn(guest = false)
        val verify = sendCode()
        verify.submitVerifyCode("886", "0912345678", smsCode())
        assertEquals(true, await { verify.secondState.value })
        assertEquals(MemberStore.cellphoneKey("886", "0912345678"), member.cellphone)
    }

    @Test fun aGuestBindsANumberAndSetsAPassword() = runBlocking {
        val member = signIn(guest = true)
        val verify = sendCode()
        val code = smsCode()
        verify.submitVerifyCode("886", "0912345678", code)
        assertEquals(true, await { verify.secondState.value })
        val registry = getKoin().get<RegistryRepository>()
        RegistryRequestAction(registry, "886", "0912345678", code, "newpass123")()
        assertEquals(true to "newpass123", registry.successLiveData.value)
        assertEquals(MemberStore.md5("newpass123"), member.passwordHash)
    }

    @Test fun aWrongCodeShowsItsError() {
        signIn(guest = false)
        val verify = sendCode()
        verify.submitVerifyCode("886", "0912345678", if (smsCode() == "000000") "999999" else "000000")
        assertEquals(LoginDialogType.VERIFY_CODE_WRONG, await { verify.firstState.value })
    }
}
