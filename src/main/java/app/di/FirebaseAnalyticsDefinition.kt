/*
 * Koin definition wrapping the process-wide FirebaseAnalytics instance, obtained through the
 * Android context registered with Koin, in a FirebaseLogger.
 */
package app.di

import app.tracking.FirebaseLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FirebaseAnalyticsDefinition : (Scope, DefinitionParameters) -> FirebaseLogger {

    /**
     * androidContext() throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseLogger =
        FirebaseLogger(FirebaseAnalytics.getInstance(scope.androidContext()))
}
