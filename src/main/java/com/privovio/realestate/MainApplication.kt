package com.privovio.realestate

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.network.ApiConfig
import f.a.a.d.logging.LoggerAdapter
import f.a.a.d.logging.LoggerObserver
import app.api.mutation.EventForwarder
import app.di.AnalyticsModule
import app.di.AppModules
import app.di.AppModules2
import com.app.main.di.CommonModule
import app.di.DataModule
import com.app.main.di.ExtraModules
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import com.facebook.FacebookSdk
import com.flurry.android.FlurryAgent
import com.google.firebase.FirebaseApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import java.lang.ref.WeakReference

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // What the Firebase, Facebook and WorkManager init providers do before onCreate on a device (there is
        // no manifest merging here): Remote Config, the workers and the analytics loggers need them.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        WorkManager.initialize(this, Configuration.Builder().build())
        WeakReference(applicationContext)
        FlurryAgent.Builder()
            .withLogEnabled(true)
            .withLogLevel(Log.VERBOSE)
            .withContinueSessionMillis(10 * 1000) //Sets the number of milliseconds to pause between onStopSession and onStartSession before creating a new session
            .withCaptureUncaughtExceptions(true)
            .build(this, getString(com.privovio.android_analytics.R.string.flurry_api_key))

        // Koin must be started before the Setting lookup below, or getKoin() has nothing to
        // resolve from.
        startKoin {
            androidContext(this@MainApplication)
            // ExtraModules are added after the fixed modules in one startKoin call.
            modules(
                mutableListOf(AppModules.appModule, AppModules2.appModule, DataModule.module, CommonModule.module, AnalyticsModule.module)
                    .apply { addAll(ExtraModules.modules) }
            )
        }
        val kpEnv = getString(R.string.cmoneyServer)
        val appId = getString(R.string.app_id)
        val setting = KoinJavaComponent.getKoin().get<Setting>(ApiConfig.settingQualifier)
        // toInt() throws if app_id is not a plain integer, which stops startup here.
        setting.appId = appId.toInt()
        setting.clientId = "YOUR_CLIENT_ID"
        setting.platform = Platform.Android
        setting.domainUrl = kpEnv
        setting.appVersion = "1.4.5"
        setting.appVersionCode = 145

        // Replace any previously registered observer with one forwarding to the new listener
        val listener = EventForwarder()
        // Without removing the old observer, each pending event would be forwarded twice.
        LoggerAdapter.observer?.let { LoggerAdapter.pendingEvents.removeObserver(it) }
        val observer = LoggerObserver(listener)
        LoggerAdapter.observer = observer
        // observeForever is never removed automatically; the observer stays until removeObserver
        // runs.
        LoggerAdapter.pendingEvents.observeForever(observer)
    }
}
