/*
 * Wraps AppEventsLogger, passing null rather than a bundle when the parameter map is null or
 * empty.
 */
package app.tracking

import com.facebook.appevents.AppEventsLogger

class FacebookLogger(val appEventsLogger: AppEventsLogger) {

    fun logEvent(name: String, params: Map<String, String>?) {
        when {
            params.isNullOrEmpty() -> appEventsLogger.logEvent(name, null)
            else -> appEventsLogger.logEvent(name, params.toBundle())
        }
    }

}
