package com.privovio.realestate

import app.login.session.LoginPreferences
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part before each test's Application: a fresh process, as a device starts the app in. Robolectric keeps
 * the app's classes loaded from test to test, so LoginPreferences' process-wide instance (over the last test's
 * preferences) is dropped here, as a new process has none.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        LoginPreferences::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
