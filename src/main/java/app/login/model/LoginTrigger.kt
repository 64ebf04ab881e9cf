/*
 * Declaration order isn't code order, so AUTO_LOGIN has ordinal 0 but value 1.
 */
package app.login.model

enum class LoginTrigger(val value: Int) {
    AUTO_LOGIN(1),
    DEFAULT(0),
    LOGOUT(2),
    TO_REGISTER_EMAIL(3),
    TO_REGISTER_CELLPHONE(4),
    FB_NORMAL_LOGIN(5),
    TO_LOGIN(6);

    companion object
}
