/*
 * Tests the MainApplication that Robolectric builds from the manifest, so Koin is already running
 * when each test starts. One test resolves every root-scope definition and checks the backend
 * Setting; the other sends a login-library event through LoggerAdapter and looks for the tracker's
 * line in Timber.
 */
package com.privovio.realestate

import android.os.Looper
import app.analytics.flow.LoginFailEvent
import app.di.network.ApiConfig
import app.login.model.ApiAction
import app.login.model.LoginError
import com.privovio.backend2.base.model.setting.Setting
import f.a.a.d.logging.LoggerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.error.NoParameterFoundException
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** MainApplication as the manifest starts it: its Koin modules and its analytics pipeline. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @After fun stop() {
        Timber.uprootAll()
        stopKoin()
    }

    @Test fun koinBuildsEveryDefinitionAndTheBackendSetting() {
        val koin = KoinJavaComponent.getKoin()
        val root = koin._scopeRegistry.rootScope
        // Resolves each root definition and keeps the innermost cause of any failure: a factory
        // whose IllegalStateException Koin wraps is listed as 'Type: IllegalStateException…', so
        // an empty list means every definition not needing parameters was built.
        val failed = koin._scopeRegistry._rootScopeDefinition!!.definitions.mapNotNull { definition ->
            runCatching { root.get<Any>(definition.primaryType, definition.qualifier, null) }.exceptionOrNull()
                ?.let { generateSequence(it) { e -> e.cause }.last() }
                ?.takeIf { it !is NoParameterFoundException } // built by their owners with parametersOf(...)
                ?.let { "${definition.primaryType.simpleName}: $it" }
        }
        assertEquals(emptyList<String>(), failed)
        val setting = koin.get<Setting>(Setting::class, ApiConfig.settingQualifier, null)
        assertEquals(17, setting.appId)
        // The domain must equal the app's cmoneyServer string resource, so the Setting follows
        // that resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cmoneyServer), setting.domainUrl)
    }

    @Test fun anEventLoggedByTheLoginLibraryReachesTheTracker() {
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        LoggerAdapter.logEvent(LoginFailEvent(ApiAction.EMAIL_LOGIN, LoginError.WRONG_ACCOUNT_OR_PASSWORD))
        // The event reaches Timber only after a main-looper pass; the expected line shows
        // EMAIL_LOGIN logged as API=GetLoginGuid.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logged.toString(), "debug eventName: LoginFail param: {API=GetLoginGuid, Error=WRONG_ACCOUNT_OR_PASSWORD}" in logged)
    }
}
