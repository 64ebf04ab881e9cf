/*
 * Copies each emitted ShareBundle onto the map view model's shareBundle, logging it first with the
 * fragment's log tag.
 */
package app.map.info

import androidx.lifecycle.Observer
import com.privovio.realestate.model.share.ShareBundle
import com.privovio.realestate.ui.map.MapFragment
import app.log.Logger
import android.util.Log

class MapShareBundleObserver(val fragment: MapFragment) : Observer<ShareBundle> {
    override fun onChanged(shareBundle: ShareBundle) {
        with(fragment.viewModel) {
            Logger.log(Log.DEBUG, logTag, "setShareBundle:${shareBundle}")
            shareBundle?.run {
                this@with.shareBundle = this
            }
        }
    }
}
