/*
 * Each constant's parameter pairs the key "from" with its value, e.g. EDIT gives ("from", "edit").
 */
package f.a.b.x0.e.e.estate

enum class EstateFrom(val value: String) {
    MORE("more"), EDIT("edit");

    val parameter get() = "from" to value
}
