/*
 * Passes every logged event, both on logging and on completion, to logToAll on the shared
 * AnalyticsTracker instance.
 */
package app.api.mutation

import app.analytics.event.AppEvent
import f.a.a.d.logging.AnalyticsEvent
import f.a.a.d.logging.LoggerEventHandler
import app.tracking.AnalyticsTracker

class EventForwarder : LoggerEventHandler {

    override fun onLogEvent(event: AppEvent) {
        AnalyticsTracker.instance.logToAll(event)
    }

    override fun onLogEventCompleted(event: AnalyticsEvent) {
        AnalyticsTracker.instance.logToAll(event)
    }
}
