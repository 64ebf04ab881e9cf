package logging

import android.util.Log

/** Writes debug and warning messages to the app's log; see app.log.Logger. */
object Logger {
    fun d(tag: String?, msg: Any?) = app.log.Logger.log(Log.DEBUG, tag, msg)

    fun w(tag: String?, msg: Any?) = app.log.Logger.log(Log.WARN, tag, msg)
}
