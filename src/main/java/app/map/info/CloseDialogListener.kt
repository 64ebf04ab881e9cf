/*
 * Dialog button handler that only records the map popup's close option with the analytics tracker,
 * whichever button was pressed.
 */
package app.map.info

import android.content.DialogInterface
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.MapPopupEvent

object CloseDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsTracker.instance.trackDetailOption(MapPopupEvent.MapPopupOption.CLOSE)
    }
}
