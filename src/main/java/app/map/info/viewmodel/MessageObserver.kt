/*
 * Forwards each observed message, with the activity as context, to AppUi.showLongToast.
 */
package app.map.info.viewmodel

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.map.markerinfo.MarkerInfoActivity

class MessageObserver(private val activity: MarkerInfoActivity) : Observer<String> {
    override fun onChanged(message: String) {
        j1.y.AppUi.showLongToast(activity, message)
    }
}
