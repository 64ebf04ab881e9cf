package app.logging

import app.log.Logger

/** Writes to the app's log at the given priority; see app.log.Logger. */
object AppLog {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: Any?) = Logger.log(priority, tag, msg)
}
