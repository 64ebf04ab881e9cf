package util.log

/** Writes to the app's log at the given priority; see app.log.Logger. */
object Logger {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: Any?) = app.log.Logger.log(priority, tag, msg)
}
