/*
 * Each constant's parameter pairs the key "option" with its value, e.g. SUGGESTION gives
 * ("option", "suggestion").
 */
package domain.source

enum class MapOptionSource(val value: String) {
    APP_STORE("app_store"), SUGGESTION("suggestion");

    val parameter get() = "option" to value
}
