/*
 * A shared stateless handler that only records the CLOSE option of the forum detail popup with
 * analytics.
 */
package app.forum

import android.content.DialogInterface
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.ForumDetailPopupEvent

object ForumCloseClickListener :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsTracker.instance.trackOption(ForumDetailPopupEvent.ForumDetailOption.CLOSE)
    }
}
