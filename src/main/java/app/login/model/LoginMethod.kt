/*
 * Login methods with integer codes: DEFAULT is -1, and from AUTO on each code equals its ordinal,
 * with AUTO_GUEST at 13.
 */
package app.login.model

enum class LoginMethod(val value: Int) {
    DEFAULT(-1),
    AUTO(1),
    EMAIL(2),
    CELLPHONE(3),
    FACEBOOK_LOGIN(4),
    LOGOUT(5),
    FACEBOOK_REGISTER(6),
    AUTO_EMAIL(7),
    AUTO_FACEBOOK(8),
    AUTO_CELLPHONE(9),
    TO_REGISTER_CELLPHONE(10),
    TO_REGISTER_EMAIL(11),
    GUEST(12),
    AUTO_GUEST(13);

    companion object
}
