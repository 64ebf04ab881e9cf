/*
 * Requests the Firebase instance ID asynchronously. When it arrives, its token is stored in login
 * preferences and then handed to the callback.
 */
package f.a.a.d.identity

import app.login.session.LoginPreferences
import com.google.firebase.iid.FirebaseInstanceId

class FcmTokenFetcher(private val sharedPreferenceManager: LoginPreferences) :
    TokenRequester {

    /**
     * The callback runs only on success; on failure nothing is stored and the callback is never
     * called.
     */
    override fun fetchToken(callback: (fcmToken: String) -> Unit) {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener {
                val fcmToken = it.token
                sharedPreferenceManager.putValue(
                    "loginLibrary_notificationToken",
                    fcmToken
                )
                callback.invoke(fcmToken)
            }
    }
}
