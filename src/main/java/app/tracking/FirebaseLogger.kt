/*
 * Wraps FirebaseAnalytics, logging with a null bundle when the parameter map is null or empty,
 * otherwise with its bundle.
 */
package app.tracking

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseLogger(val firebaseAnalytics: FirebaseAnalytics) {

    fun logEvent(name: String, params: Map<String, String>?) {
        when {
            params.isNullOrEmpty() -> firebaseAnalytics.logEvent(name, null)
            else -> firebaseAnalytics.logEvent(name, params.toBundle())
        }
    }

}
