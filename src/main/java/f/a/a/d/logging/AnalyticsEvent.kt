/*
 * Base for analytics events: subclasses give the name, and added string parameters go into a map,
 * where a repeated key keeps its last value.
 */
package f.a.a.d.logging

abstract class AnalyticsEvent {

    val properties = mutableMapOf<String, String>()

    fun addParameters(vararg values: Pair<String, String>) {
        if (values.isEmpty()) {
            return
        }
        properties.putAll(values)
    }

    abstract val eventName: String

}
