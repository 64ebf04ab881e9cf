/*
 * Receives logged events, split by whether each one is an app event or another analytics event.
 */
package f.a.a.d.logging

import app.analytics.event.AppEvent

interface LoggerEventHandler {

    fun onLogEvent(appEvent: AppEvent)

    fun onLogEventCompleted(event: AnalyticsEvent)
}
