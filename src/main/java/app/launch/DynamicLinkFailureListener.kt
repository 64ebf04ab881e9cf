/*
 * When the dynamic-link lookup fails, logs the exception and still continues to the next launch
 * screen.
 */
package app.launch

import android.util.Log
import com.privovio.realestate.ui.launch.LaunchActivity
import com.google.android.gms.tasks.OnFailureListener
import logging.log

class DynamicLinkFailureListener(
    private val activity: LaunchActivity,
) : OnFailureListener {

    override fun onFailure(it: Exception) {
        log(Log.WARN, activity.logTag, it)
        LaunchActivity.openNextScreen(activity = activity)
    }
}
