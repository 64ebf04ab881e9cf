package app.map

import android.os.Looper
import app.di.AnalyticsModule
import app.di.AppModules2
import app.di.DataModule
import com.app.main.di.CommonModule
import com.app.main.di.ExtraModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Koin as MainApplication starts it, with the screen's own view-model module in place of AppModules. */
fun startAppKoin(screenModule: Module) {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(listOf(screenModule, AppModules2.appModule, DataModule.module, CommonModule.module, AnalyticsModule.module) + ExtraModules.modules)
    }
}

/** Runs the main looper until [done] holds (the backend answers on OkHttp's threads). */
fun idleUntil(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
}
