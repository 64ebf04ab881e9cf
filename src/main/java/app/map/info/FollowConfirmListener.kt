/*
 * Confirm handler for the follow-success dialog. It records the "enter" popup option, then opens
 * the follow page through the owning observer's fragment.
 */
package app.map.info

import android.content.DialogInterface
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.MapPopupEvent

class FollowConfirmListener(val owner: MapStateObserver) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsTracker.instance.trackDetailOption(MapPopupEvent.MapPopupOption.ENTER)
        owner.fragment.gotoFollowPage()
    }
}
