package app.edit.house

import android.util.Log
import app.log.Logger

/** Writes to the app's log at the given priority; see app.log.Logger. */
fun log(priority: Int, tag: String?, msg: Any?) = Logger.log(priority, tag, msg)

/** Debug line under the caller's class name. */
fun Any.logd(msg: Any?) = log(Log.DEBUG, javaClass.simpleName, msg)

/** Warning line under the caller's class name. */
fun Any.logw(msg: Any?) = log(Log.WARN, javaClass.simpleName, msg)
