/*
 * Logs a failed Play services task's exception as a warning under the MapViewModel's log tag.
 */
package app.map.info

import com.google.android.gms.tasks.OnFailureListener
import app.log.Logger
import android.util.Log

class ShareFailureListener(private val presenter: MapViewModel) : OnFailureListener {
    override fun onFailure(err: Exception) {
        Logger.log(Log.WARN, presenter.logTag, err)
    }
}
