package logging

import android.util.Log

/** Writes debug and warning messages to the app's log; see f.j.a.a. */
object Logger {
    fun d(tag: String?, msg: Any?) = f.j.a.a.b(Log.DEBUG, tag, msg)

    fun w(tag: String?, msg: Any?) = f.j.a.a.b(Log.WARN, tag, msg)
}
