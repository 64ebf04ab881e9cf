package app.tracking

import f.f.b0.m

class FacebookLogger(val appEventsLogger: m) {

    fun logEvent(name: String, params: Map<String, String>?) {
        when {
            // Null and empty maps both pass null, so no empty bundle is ever built.
            params.isNullOrEmpty() -> appEventsLogger.a.f(name, null)
            else -> appEventsLogger.a.f(name, params.toBundle())
        }
    }

}
