/*
 * Declares one hook that frees login-flow resources for a given Context.
 */
package app.login.callback

import android.content.Context

/**
 * 釋放登入流程資源
 */
interface ReleaseListener {
    fun release(context: Context)
}
