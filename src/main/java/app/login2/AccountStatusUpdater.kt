/*
 * Callback that copies an authentication status result into a shared AccountState and then signals
 * completion.
 */
package app.login2

import app.login.mobileservice.AuthService
import app.login.model.DeviceType

class AccountStatusUpdater internal constructor(
    private val accountState: AccountState,
    private val onComplete: (() -> Unit)?
) : Function1<AuthService.AuthStatus, Unit> {
    override fun invoke(result: AuthService.AuthStatus) {
        // Maps each AuthState one-to-one onto the DeviceType of the same name.
        val state =
            when (result.state) {
                AuthService.AuthStatus.AuthState.FREE -> DeviceType.FREE
                AuthService.AuthStatus.AuthState.MOBILE -> DeviceType.MOBILE
                AuthService.AuthStatus.AuthState.COMPUTER -> DeviceType.COMPUTER
            }
        accountState.status = state
        accountState.lastUpdated = result.expireDate
        // Runs after both fields are written, so the callback sees the updated state.
        onComplete?.invoke()
    }
}
