/*
 * Koin definition that wraps a Facebook AppEventsLogger, created from the Android context
 * registered with Koin, in a FacebookLogger.
 */
package app.di

import app.tracking.FacebookLogger
import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppEventsLoggerDefinition : (Scope, DefinitionParameters) -> FacebookLogger {

    /**
     * androidContext() throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FacebookLogger =
        FacebookLogger(AppEventsLogger.newLogger(scope.androidContext()))
}
