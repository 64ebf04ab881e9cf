/*
 * Polls in a coroutine loop to check whether the stored access token is still current, and calls
 * accessTokenExpired when the identity provider says no or the check fails. The last check time is
 * kept in shared preferences under lastTime, so the interval carries over between task instances.
 */
package app.login

import android.content.Context
import app.login.session.LoginPreferences
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import kotlin.math.abs

class TokenPollingTask(
    context: Context,
    private val setting: Setting,
    private val identityProvider: IdentityProviderWeb,
    private val intervalSeconds: Long,
    private val accessTokenExpired: () -> Unit
) {
    var isRunning = false

    private val preferences by lazy {
        org.koin.core.context.KoinContextHandler.get().get(LoginPreferences::class, null, null) as LoginPreferences
    }

    // Every 30 seconds, checks whether the stored access token is still the latest one
    suspend fun start() = runCatching {
        // A second start while one is running returns a failed Result from runCatching instead of
        // starting another loop.
        if (isRunning) throw IllegalStateException()
        isRunning = true
        try {
            while (true) {
                if (!isRunning) break
                val lastTime = preferences.getSharedPreferences().getLong("lastTime", 0)
                val current = System.currentTimeMillis()
                // With intervalSeconds 300, a check made at t=0 is skipped on each wake-up until
                // 300000 ms have passed. Because of abs, a clock moved far backwards also triggers
                // a check.
                if (setting.accessToken.originContent.isNotBlank() && setting.accessToken.originContent != "{}" && abs(current - lastTime) >= intervalSeconds * 1000) {
                    // Stamped before the network call, so a failed check still waits a full
                    // interval before the next one.
                    preferences.getSharedPreferences().edit().putLong("lastTime", current).apply()
                    val result = identityProvider.isTokenLatest()
                    if (result.isFailure || result.getOrNull() != true) accessTokenExpired()
                }
                kotlinx.coroutines.delay(30000)
            }
        } finally {
            isRunning = false
        }
    }
}
