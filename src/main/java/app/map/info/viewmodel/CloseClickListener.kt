/*
 * Closes the marker info screen by finishing its activity whenever the bound view is clicked.
 */
package app.map.info.viewmodel

import android.view.View
import com.privovio.realestate.ui.map.markerinfo.MarkerInfoActivity

class CloseClickListener(private val activity: MarkerInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
