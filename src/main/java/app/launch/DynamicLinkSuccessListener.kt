/*
 * Routes the launch activity after a pending dynamic-link lookup succeeds. If notificationHelper
 * turns the link into a share payload, MainActivity opens with that payload. If there is no link
 * or no payload, the flow falls back to openNextScreen, the same path the failure listener takes.
 */
package app.launch

import android.content.Intent
import android.util.Log
import com.privovio.realestate.MainActivity
import com.privovio.realestate.ui.launch.LaunchActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import logging.log

class DynamicLinkSuccessListener(
    private val activity: LaunchActivity,
    private val intent: Intent,
) : OnSuccessListener<PendingDynamicLinkData?> {

    override fun onSuccess(data: PendingDynamicLinkData?) {
        // Removes the data URI from the launch intent before any routing decision is made.
        intent.data = null
        val dynamicLink = data?.link

        fun startHomeActivity() {
            LaunchActivity.openNextScreen(activity = activity)
        }

        if (null != dynamicLink) {
            val notificationPayload =
                activity.notificationHelper.value.getShareIntentPayload(uri = dynamicLink)
            if (null == notificationPayload) {
                startHomeActivity()
            } else {
                val newIntent = MainActivity.createIntent(
                    activity,
                    notificationPayload
                ).apply {
                    // CLEAR_TOP closes the activities above an existing MainActivity in the task
                    // instead of stacking another copy.
                    this.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                activity.startTargetActivity(newIntent)
            }
        } else {
            log(Log.VERBOSE, activity.logTag, "getDynamicLink: no link found")
            startHomeActivity()
        }
    }
}
