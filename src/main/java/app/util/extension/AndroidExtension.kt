package app.util.extension

import app.log.Logger

/** Writes to the app's log at the given priority; see app.log.Logger. */
fun log2Console(priority: Int, tag: String?, msg: Any?) = Logger.log(priority, tag, msg)
