/*
 * Anonymous-login success callback: it clears the first-use and token-migration flags through
 * LoginManager, then hands the anonymous login result to onComplete if one is given.
 */
package app.login2

import android.content.Context
import app.login.mobileservice.AnonymousLoginService

class MobileAccountResultHandler(
    private val manager: LoginManager,
    private val context: Context,
    private val onComplete: ((AnonymousLoginService.AnonymousLoginResult) -> Unit)?
) : Function1<AnonymousLoginService.AnonymousLoginResult, Unit> {
    override fun invoke(result: AnonymousLoginService.AnonymousLoginResult) {
        manager.clearFirstUseFlag(context)
        manager.clearAuthTokenMigrationFlag(context)
        onComplete?.invoke(result)
    }
}
