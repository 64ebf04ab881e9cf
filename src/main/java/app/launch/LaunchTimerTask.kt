/*
 * Timer task that opens MainActivity and finishes the launch activity; run() executes on the
 * Timer's own background thread.
 */
package app.launch

import android.content.Intent
import com.privovio.realestate.MainActivity
import com.privovio.realestate.ui.launch.LaunchActivity
import java.util.TimerTask

class LaunchTimerTask(private val activity: LaunchActivity) : TimerTask() {
    override fun run() {
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
