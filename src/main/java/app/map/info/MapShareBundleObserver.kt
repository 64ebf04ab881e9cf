package app.map.info

import androidx.lifecycle.Observer
import com.privovio.realestate.model.share.ShareBundle
import com.privovio.realestate.ui.map.MapFragment

class MapShareBundleObserver(val fragment: MapFragment) : Observer<ShareBundle> {
    override fun onChanged(shareBundle: ShareBundle) {
        with(fragment.viewModel) {
            f.j.a.a.b(3, logTag, "setShareBundle:${shareBundle}")
            shareBundle?.run {
                this@with.shareBundle = this
            }
        }
    }
}
