/*
 * Holds an account's device-type status, starting as FREE with an epoch timestamp.
 */
package app.login2

import app.login.callback.LoginStarter
import java.util.Date

class AccountState(val authProvider: LoginStarter) {
    var status: app.login.model.DeviceType = app.login.model.DeviceType.FREE
    var lastUpdated: Date = Date(0L)
}
