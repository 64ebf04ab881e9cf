/*
 * Device kinds whose code is the ordinal minus one, so MOBILE is 1.
 */
package app.login.model

enum class DeviceType(val value: Int) {
    UNKNOWN(-1),
    FREE(0),
    MOBILE(1),
    COMPUTER(2);

    companion object
}
