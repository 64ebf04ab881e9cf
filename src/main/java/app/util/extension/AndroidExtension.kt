package app.util.extension

/** Writes to the app's log at the given priority; see f.j.a.a. */
fun log2Console(priority: Int, tag: String?, msg: Any?) = f.j.a.a.b(priority, tag, msg)
