/*
 * Handles the result of an auto-login attempt. It stops the loading state, then either signs in
 * again after a pending token migration or passes the result to the view and listener. The
 * migration flag is read and cleared in the same call, so a flag set once sends at most one call
 * down the sign-in-again path.
 */
package app.login

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod
import app.login.session.LoginPreferences
import com.google.firebase.auth.FirebaseAuth

class AuthFlowHandler(
    val controller: LoginPresenter,
    private val loginPreferences: LoginPreferences,
    private val loginType: LoginMethod,
    val onComplete: (() -> Unit)?
) : (LoginDialogType, ApiAction) -> Unit {

    override fun invoke(event: LoginDialogType, action: ApiAction) {
        controller.setLoading(false)

        // Defaults to false when the key was never written, which sends the call down the normal
        // result path.
        val isNeedAuthTokenMigration = loginPreferences.getSharedPreferences().getBoolean(
            "loginLibrary_isNeedAuthTokenMigration",
            false
        )
        if (isNeedAuthTokenMigration) {
            // Cleared before signing in again, so any later call sees false.
            loginPreferences.putValue("loginLibrary_isNeedAuthTokenMigration", false)
        }

        // After the token migration, these login types (by ordinal) sign in again
        if (isNeedAuthTokenMigration && (loginType.ordinal == 1 || loginType.ordinal == 2
                || loginType.ordinal == 3 || loginType.ordinal == 7
                || loginType.ordinal == 9 || loginType.ordinal == 12)
        ) {
            when (loginType.ordinal) {
                // Ordinals 3 and 9 sign in again through password login with the stored account
                // and password.
                3, 9 -> {
                    controller.loginWithPassword(
                        loginPreferences.userAccount(),
                        loginPreferences.userPassword()
                    )
                }
                // Ordinals 1, 2 and 7 use email login with the same stored account and password.
                1, 2, 7 -> {
                    controller.loginWithEmail(
                        loginPreferences.userAccount(),
                        loginPreferences.userPassword()
                    )
                }
                12 -> {
                    // Marks the session as guest before the anonymous Firebase sign-in. The
                    // completion listener gets the FirebaseAuth instance and a TokenReceiver,
                    // which logs in with the token on success or reports DEFAULT_ERROR.
                    val preferences = org.koin.core.context.KoinContextHandler.get().get(LoginPreferences::class, null, null) as LoginPreferences
                    preferences.setGuestLogin(true)
                    val token = TokenReceiver(controller)
                    val instance = FirebaseAuth.getInstance()
                    instance.signInAnonymously()
                        .addOnCompleteListener(
                            TokenFetchListener<Unit>(instance, token)
                        )
                }
                else -> {
                    controller.loginListener?.onStateUpdated(
                        LoginMethod.AUTO,
                        LoginDialogType.DEFAULT_ERROR,
                        ApiAction.DEFAULT
                    )
                }
            }
        } else {
            val activity = controller.getActivity()
            if (activity != null) {
                // The view callbacks are posted to the UI thread. If the activity is gone they are
                // skipped, but the listener below is still told.
                activity.runOnUiThread(
                    EventDispatchRunnable(this, event, action)
                )
            }
            controller.loginListener?.onStateUpdated(LoginMethod.AUTO, event, action)
        }
    }
}
