/*
 * Builds a MemberProfileStore from the SharedPreferences bound in Koin under
 * LoginQualifiers.qualifier and a MemberProfileHolder that wraps the given CellphoneAuthHandler.
 */
package app.login

import android.content.SharedPreferences
import app.di.LoginQualifiers
import app.login.callback.CellphoneAuthHandler
import app.login2.MemberProfileHolder
import app.login.session.MemberProfileStore

class LoginStoreProvider(
    private val controller: LoginPresenter,
    private val settingsSource: CellphoneAuthHandler
) : () -> MemberProfileStore {
    override fun invoke(): MemberProfileStore {
        // Each invoke creates a new store and holder, so callers that need shared state must keep
        // the returned instance.
        return MemberProfileStore(
            org.koin.core.context.KoinContextHandler.get().get(
                SharedPreferences::class,
                LoginQualifiers.qualifier,
                null
            ) as SharedPreferences,
            MemberProfileHolder(settingsSource)
        )
    }
}
