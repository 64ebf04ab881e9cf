/*
 * Records the close option in analytics when the follow-success dialog's negative button is
 * tapped, and does nothing else.
 */
package app.map.info2

import android.content.DialogInterface
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.MapDetailPopupEvent

object CloseClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsTracker.instance.trackOptionEdit(MapDetailPopupEvent.MapDetailOption.CLOSE)
    }
}
