/*
 * Shows the loading progress bar while the observed flag is true, and sets it to GONE when the
 * flag is false.
 */
package app.map.info.viewmodel

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.ui.map.markerinfo.MarkerInfoActivity

class LoadingObserver(private val activity: MarkerInfoActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        // Loading
        val progressBar: ProgressBar = activity.findViewById<ProgressBar>(R.id.loading)
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
