/*
 * Turns the outcome of a Firebase sign-in task into a single callback carrying a success flag and
 * an ID token. When sign-in succeeded and a current user exists, it asks that user for an ID token
 * and reports success only for a non-empty token. Every other path reports false with an empty
 * string.
 */
package app.login

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult

class TokenFetchListener<TResult>(
    private val auth: FirebaseAuth,
    private val callback: (success: Boolean, firebaseToken: CharSequence) -> Unit
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        val currentUser = auth.currentUser
        val hasLoginInServer = task.isSuccessful && currentUser != null

        if (hasLoginInServer) {
            // Passing false lets Firebase hand back a cached token instead of forcing a refresh,
            // and the non-null assertion holds because hasLoginInServer already checked
            // currentUser.
            currentUser!!.getIdToken(false)
                .addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
                    override fun onComplete(task: Task<GetTokenResult>) {
                        // Reading the result of a failed task throws, so it is only read on success
                        val token: CharSequence = (if (task.isSuccessful) task.result?.token else null) ?: ""
                        when {
                            task.isSuccessful && token.isNotEmpty() -> {
                                callback(true, token)
                            }
                            else -> {
                                callback(false, "")
                            }
                        }
                    }
                })
            // Returning here keeps the fallback failure callback below from firing before the
            // token task reports.
            return
        }

        callback(false, "")
    }
}
