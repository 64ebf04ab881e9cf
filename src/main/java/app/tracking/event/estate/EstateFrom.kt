/*
 * Entry sources; parameter gives the from pair that trackEditHouseFrom adds.
 */
package app.tracking.event.estate

enum class EstateFrom(val value: String) {

    ESTIMATE("estimate"),

    SEARCH("search"),

    ESTIMATE_ADD("estimate_add");

    val parameter: Pair<String, String>
        get() = "from" to value

}
