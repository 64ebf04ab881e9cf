package app.ui.dialog

import android.content.ComponentCallbacks
import app.realestate.usecase.AppSettings
import p1.a.c.m.a

class PreferencesLazyInitializer(
    private val callbacks: ComponentCallbacks,
    qualifier: a? = null,
    parameters: (() -> Any?)? = null
) : () -> Any? {

    // Qualifier and parameters are not kept; the lookup always passes none.
    override fun invoke(): Any? {
        // Returns Any?, so callers must cast the result to AppSettings.
        return x0.a.a.a.u0.m.l1.a.R(callbacks).a.c().a(AppSettings::class, null, null)
    }
}
