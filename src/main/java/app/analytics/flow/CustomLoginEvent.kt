/*
 * An analytics event whose name comes entirely from the constructor argument.
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class CustomLoginEvent(
    override val eventName: String,
    flag: Boolean
) : AnalyticsEvent()
