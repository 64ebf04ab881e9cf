package app.map

import android.os.Looper
import app.di.AnalyticsModule
import app.realestate.usecase.AppSettings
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
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
}

/** The device's last fix near 板橋 station, then the main screen as the launcher opens it for a user past the tutorial: its map page, once its map is ready. */
fun openMapNearBanqiao(): com.privovio.realestate.ui.map.MapFragment {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
    shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
        android.location.Location("gps").apply { latitude = 25.01363; longitude = 121.465157; time = 1 })
    org.koin.java.KoinJavaComponent.get(AppSettings::class.java).localPrefs.preferences.edit().putBoolean("tutorial", false).commit()
    val activity = org.robolectric.Robolectric.buildActivity(com.privovio.realestate.MainActivity::class.java).setup().get()
    val fragment = activity.supportFragmentManager.fragments.filterIsInstance<com.privovio.realestate.ui.map.MapFragment>().single()
    idleUntil { fragment.googleMap != null }
    return fragment
}
