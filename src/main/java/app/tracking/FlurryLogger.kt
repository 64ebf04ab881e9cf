/*
 * Sends events to FlurryAgent, using the name-only overload when the parameter map is null or
 * empty.
 */
package app.tracking

import com.flurry.android.FlurryAgent

object FlurryLogger {

    fun logEvent(name: String, params: Map<String, String>?, timed: Boolean) {
        when {
            params.isNullOrEmpty() -> FlurryAgent.logEvent(name, timed)
            else -> FlurryAgent.logEvent(name, params, timed)
        }
    }

}
