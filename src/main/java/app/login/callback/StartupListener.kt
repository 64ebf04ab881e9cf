/*
 * Declares one hook that sets up login sources for a given Context.
 */
package app.login.callback

import android.content.Context

/**
 * 初始化登入來源
 */
interface StartupListener {
    fun initialize(context: Context)
}
