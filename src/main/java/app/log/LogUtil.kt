package app.log

/** Writes to the app's log at the given priority; see app.log.Logger. */
object LogUtil {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: Any?) = Logger.log(priority, tag, msg)
}
