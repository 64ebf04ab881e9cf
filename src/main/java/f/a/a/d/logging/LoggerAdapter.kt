/*
 * Publishes each logged event into a shared LiveData, and observers of that LiveData receive it.
 */
package f.a.a.d.logging

import androidx.lifecycle.Observer
import f.a.a.d.login.LiveDataImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LoggerAdapter {

    val pendingEvents = LiveDataImpl<AnalyticsEvent?>(null)
    var observer: Observer<in AnalyticsEvent?>? = null

    fun logEvent(event: AnalyticsEvent) {
        event.apply {
            // Name and properties are evaluated here; the results are not used.
            eventName
            properties.toMap()
        }
        // The value is set from a coroutine on the main dispatcher, so logEvent can be called from
        // any thread and the write still happens on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            pendingEvents.value = event
        }
    }
}
