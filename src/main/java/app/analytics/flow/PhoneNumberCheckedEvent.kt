/*
 * An analytics event with the fixed name PhoneNumberChecked and no parameters.
 */
package app.analytics.flow

import f.a.a.d.logging.AnalyticsEvent

class PhoneNumberCheckedEvent : AnalyticsEvent() {
    override val eventName = "PhoneNumberChecked"
}
