package com.privovio.realestate

import androidx.work.impl.WorkManagerImpl
import app.login.session.LoginPreferences
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part before each test's Application: a device starts the app in a fresh process, where MainApplication
 * finds no WorkManager and LoginPreferences no process-wide instance yet. Robolectric makes a new Application for each
 * test in one JVM and keeps the classes loaded, so those instances (over the last test's app) are dropped here.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        LoginPreferences::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
