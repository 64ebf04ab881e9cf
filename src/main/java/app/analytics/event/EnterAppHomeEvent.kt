/*
 * An analytics event with a fixed name and no parameters.
 */
package app.analytics.event

class EnterAppHomeEvent : AppEvent() {
    override val eventName = "進入APP首頁"
}
