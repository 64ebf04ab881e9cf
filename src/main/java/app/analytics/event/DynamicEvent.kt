/*
 * An analytics event whose name is whatever string the caller passes in.
 */
package app.analytics.event

class DynamicEvent(override val eventName: String) : AppEvent()
