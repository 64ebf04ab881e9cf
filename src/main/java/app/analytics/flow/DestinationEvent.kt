/*
 * The same shape as NamedTargetEvent, but it extends AnalyticsEvent directly instead of AppEvent.
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class DestinationEvent(target: String) : AnalyticsEvent() {
    override val eventName = target
}
