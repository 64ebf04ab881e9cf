package app.log.core

/** Writes to the app's log at the given priority; see f.j.a.a. */
object Logger {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: Any?) = f.j.a.a.b(priority, tag, msg)
}
