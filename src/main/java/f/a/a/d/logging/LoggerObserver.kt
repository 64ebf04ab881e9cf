/*
 * Observes published analytics events and ignores null. App events go to onLogEvent, and every
 * other event goes to onLogEventCompleted.
 */
package f.a.a.d.logging

import androidx.lifecycle.Observer
import app.analytics.event.AppEvent

internal class LoggerObserver(private val handler: LoggerEventHandler) : Observer<AnalyticsEvent?> {

    override fun onChanged(event: AnalyticsEvent?) {
        if (event == null) {
            return
        }
        if (event is AppEvent) {
            handler.onLogEvent(appEvent = event)
        } else {
            handler.onLogEventCompleted(event = event)
        }
    }
}
