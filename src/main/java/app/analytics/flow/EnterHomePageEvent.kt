/*
 * An analytics event with the fixed name EnterHomePage and no parameters.
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class EnterHomePageEvent : AnalyticsEvent() {
    override val eventName = "EnterHomePage"
}
