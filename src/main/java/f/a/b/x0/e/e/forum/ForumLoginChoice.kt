/*
 * Each constant's parameter pairs the key "from" with its value, e.g. ACCEPT gives ("from",
 * "accept").
 */
package f.a.b.x0.e.e.forum

enum class ForumLoginChoice(val value: String) {
    ACCEPT("accept"), REJECT("reject");

    val parameter get() = "from" to value
}
