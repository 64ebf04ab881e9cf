package app.edit.house

/** Writes to the app's log at the given priority; see f.j.a.a. */
fun log(priority: Int, tag: String?, msg: Any?) = f.j.a.a.b(priority, tag, msg)

/** Debug line under the caller's class name. */
fun Any.logd(msg: Any?) = log(3, javaClass.simpleName, msg)

/** Warning line under the caller's class name. */
fun Any.logw(msg: Any?) = log(5, javaClass.simpleName, msg)
