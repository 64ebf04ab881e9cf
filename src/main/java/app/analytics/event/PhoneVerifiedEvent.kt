/*
 * A parameterless analytics event whose name is a fixed string.
 */
package app.analytics.event

class PhoneVerifiedEvent : AppEvent() {
    override val eventName = "完成手機驗證"
}
