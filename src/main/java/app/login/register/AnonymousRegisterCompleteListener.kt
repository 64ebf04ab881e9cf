/*
 * Handles the end of a Firebase sign-in task and turns it into a login with an ID token. On
 * success with a current user, it stores the uid, asks that user for an ID token and hands the
 * token to the controller's loginWithIdToken. Each failure branch (failed task, no user, failed
 * token task, null token) ends the same way: onLoginFinished, then an ANONYMOUS_REGISTER_FAILED
 * error for GUEST_REGISTER.
 */
package app.login.register

import f.a.a.a.base.BaseFragment
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.session.LoginPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

internal class AnonymousRegisterCompleteListener(private val page: BaseFragment, private val auth: FirebaseAuth, private val loginManager: LoginPreferences) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user = auth.currentUser
            if (null != user) {
                // The uid is saved before the token request, so it stays stored even when a later
                // step fails.
                loginManager.setShowUid(user.uid)
                user.getIdToken(false).addOnCompleteListener { idTokenTaskResult ->
                    // isSuccessful is read once the token task has completed.
                    if (idTokenTaskResult.isSuccessful) {
                        val idToken = idTokenTaskResult.result?.token
                        if (null != idToken) {
                            // If mainActivity or controller is null, nothing happens here: there
                            // is no login and no error dialog.
                            page.mainActivity?.controller?.loginWithIdToken(idToken)
                        } else {
                            page.onLoginFinished()
                            page.showApiError(LoginDialogType.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
                        }
                    } else {
                        page.onLoginFinished()
                        page.showApiError(LoginDialogType.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
                    }
                }
            } else {
                page.onLoginFinished()
                page.showApiError(LoginDialogType.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
            }
        } else {
            page.onLoginFinished()
            page.showApiError(LoginDialogType.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
        }
    }


}
