/*
 * Each constant's parameter pairs the key "from" with its value, e.g. HAMBURGER gives ("from",
 * "hamburger").
 */
package f.a.b.x0.e.e.login

enum class LoginFrom(val value: String) {
    ESTIMATE("estimate"), ACCOUNT("account"), HAMBURGER("hamburger");

    val parameter get() = "from" to value
}
