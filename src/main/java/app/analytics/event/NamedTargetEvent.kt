/*
 * An analytics event whose name is the given target string, with no parameters.
 */
package app.analytics.event

class NamedTargetEvent(target: String) : AppEvent() {
    override val eventName = target
}
