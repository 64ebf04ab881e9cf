/*
 * Provides session helpers over LoginPreferences and the Setting bound in Koin. logOut resets both
 * login-type keys to DEFAULT at once and returns. A GlobalScope coroutine then clears the stored
 * tokens and, when a refresh token was present, revokes it through IdentityProviderWeb.
 * checkPushNote stores whether notifications are currently enabled.
 */
package app.login.session

import android.content.Context
import app.di.network.ApiConfig
import app.login.model.LoginMethod
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

fun logOut(context: Context) {
    LoginPreferences
        .getInstance(context)
        .run {
            setNowLoginType(LoginMethod.DEFAULT)
            setLatestLoginType(LoginMethod.DEFAULT)
        }

    GlobalScope.launch {
        val settingStore = KoinJavaComponent
            .getKoin()
            .get<Setting>(ApiConfig.settingQualifier)

        // Read before clear() so the token is still available to revoke afterwards.
        val refreshToken = settingStore.refreshToken

        settingStore.clear()

        // A blank token skips revocation entirely.
        if (refreshToken.isNotBlank()) {
            val identityProviderWeb = KoinJavaComponent
                .getKoin()
                .get<IdentityProviderWeb>()

            identityProviderWeb.revokeToken(refreshToken)
        }
    }
}

object LoginHelper {
    /**
     * Notes whether the system lets this app show push notifications, on first use and when the
     * token turned invalid (the login page opens again then).
     */
    fun checkPushNote(context: Context) {
        LoginPreferences.getInstance(context).putValue("loginLibrary_isPushNoteEnabled",
            androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
}
