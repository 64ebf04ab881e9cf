package app.log

import android.util.Log

/**
 * The app's logger: writes a message, or a Throwable with its stack trace, to the Android log at
 * the given priority (Log.DEBUG, Log.WARN, ...). The other logger names of the app hand on to it.
 */
object Logger {
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: Any?) {
        val text = if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString()
        Log.println(priority, tag ?: "", text)
    }

    @JvmStatic
    fun log(throwable: Throwable) = log(Log.WARN, null, throwable)
}
