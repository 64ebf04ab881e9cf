/*
 * Dialog handler that records the ENTER option of the forum detail popup. It then opens the follow
 * page from the activity held by the given observer.
 */
package app.forum

import android.content.DialogInterface
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.ForumDetailPopupEvent
import com.privovio.realestate.ui.forum.ForumActivity

class ForumEnterClickListener(
    val observer: ForumStateObserver<*>
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsTracker.instance.trackOption(ForumDetailPopupEvent.ForumDetailOption.ENTER)
        ForumActivity.startFollowPage(observer.activity)
    }

}
