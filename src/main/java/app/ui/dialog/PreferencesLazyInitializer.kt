package app.ui.dialog

import android.content.ComponentCallbacks
import app.realestate.usecase.AppSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class PreferencesLazyInitializer(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: (() -> Any?)? = null
) : () -> Any? {

    // Qualifier and parameters are not kept; the lookup always passes none.
    override fun invoke(): Any? {
        // Returns Any?, so callers must cast the result to AppSettings.
        return callbacks.getKoin().get(AppSettings::class, null, null)
    }
}
