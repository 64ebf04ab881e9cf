package common.log

/** Writes to the app's log at the given priority; see f.j.a.a. */
object LogWriter {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: Any?) = f.j.a.a.b(priority, tag, msg)
}
