/*
 * Shared base type for this package's analytics events, extending AnalyticsEvent.
 */
package app.analytics.event

import f.a.a.d.logging.AnalyticsEvent

abstract class AppEvent : AnalyticsEvent()
