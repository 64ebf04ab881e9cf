/*
 * Parameterless version of the post-login step: it clears both preference flags, then calls
 * onComplete when present.
 */
package app.login2

import android.content.Context

class PostLoginCleanup(
    private val manager: LoginManager,
    private val context: Context,
    private val onComplete: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        manager.clearFirstUseFlag(context)
        manager.clearAuthTokenMigrationFlag(context)
        onComplete?.invoke()
    }
}
