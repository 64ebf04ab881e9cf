package app.logging

import app.log.Logger

/** Writes to the app's log at the given priority; see app.log.Logger. */
fun writeLog(priority: Int, tag: String?, msg: Any?) = Logger.log(priority, tag, msg)
