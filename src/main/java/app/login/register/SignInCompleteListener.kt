/*
 * Handles the result of a Firebase sign-in for CellphoneRegisterFragment. On success with a
 * current user, it saves the uid, fetches an ID token and hands it to the controller's
 * loginWithIdToken. Every other outcome (failed sign-in, no current user, failed token task, null
 * token) hides the loading state and shows the anonymous-register-failed dialog for
 * GUEST_REGISTER. The fragment must still have its mainActivity and controller when the token
 * arrives, or the token is dropped.
 */
package app.login.register

import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.session.LoginPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

class SignInCompleteListener(
        private val activityRef: CellphoneRegisterFragment,
        private val auth: FirebaseAuth,
        private val userStore: LoginPreferences
) : OnCompleteListener<AuthResult> {

    override fun onComplete(signInTask: Task<AuthResult>) {
        when (signInTask.isSuccessful) {
            true -> {
                val user = auth.currentUser
                when {
                    user != null -> {
                        // The uid is stored before the token request, so it is saved even if the
                        // token step later fails.
                        userStore.setShowUid(user.uid)
                        // Passing false asks Firebase for the cached ID token and refreshes it
                        // only if it has expired.
                        user.getIdToken(false).addOnCompleteListener {
                            if (it.isSuccessful) {
                                val token = it.result?.token
                                if (token != null) {
                                    // The loading overlay is not hidden on this path; it is left
                                    // to whatever the controller's login reports.
                                    activityRef.mainActivity?.controller?.loginWithIdToken(token)
                                } else {
                                    activityRef.onLoginFinished()
                                    activityRef.showApiError(
                                            dialogType = LoginDialogType.ANONYMOUS_REGISTER_FAILED,
                                            action = ApiAction.GUEST_REGISTER
                                    )
                                }
                            } else {
                                activityRef.onLoginFinished()
                                activityRef.showApiError(
                                        dialogType = LoginDialogType.ANONYMOUS_REGISTER_FAILED,
                                        action = ApiAction.GUEST_REGISTER
                                )
                            }
                        }
                    }
                    else -> {
                        activityRef.onLoginFinished()
                        activityRef.showApiError(
                                dialogType = LoginDialogType.ANONYMOUS_REGISTER_FAILED,
                                action = ApiAction.GUEST_REGISTER
                        )
                    }
                }
            }
            false -> {
                activityRef.onLoginFinished()
                activityRef.showApiError(
                        dialogType = LoginDialogType.ANONYMOUS_REGISTER_FAILED,
                        action = ApiAction.GUEST_REGISTER
                )
            }
        }
    }
}
