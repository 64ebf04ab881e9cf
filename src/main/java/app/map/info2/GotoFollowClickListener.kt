/*
 * Handles the positive button of the follow-success dialog. It logs the enter option and a debug
 * line, then starts FollowActivity from the activity exposed by the owning RangeInfoStateObserver.
 */
package app.map.info2

import android.content.DialogInterface
import android.content.Intent
import app.logging.writeLog
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.MapDetailPopupEvent
import com.privovio.realestate.ui.follow.FollowActivity
import android.util.Log

class GotoFollowClickListener(private val owner: RangeInfoStateObserver<*>): DialogInterface.OnClickListener  {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsTracker.instance.trackOptionEdit(MapDetailPopupEvent.MapDetailOption.ENTER)
        val activity = owner.activity
        writeLog(Log.DEBUG, activity.tag, "gotoFollowPage")
        activity.startActivity(Intent(activity, FollowActivity::class.java))
    }
}
