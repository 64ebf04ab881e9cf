/*
 * When a short dynamic link is created, inserts it into a string resource to build the share text,
 * opens a system share chooser for that text, and records a map-share analytics event.
 */
package app.map.info

import android.content.Intent
import com.privovio.realestate.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import app.tracking.AnalyticsTracker
import domain.source.MapShareClickEvent
import app.log.Logger
import android.util.Log

class ShareLocationListener(private val presenter: MapViewModel) : OnSuccessListener<ShortDynamicLink> {

    override fun onSuccess(link: ShortDynamicLink) {
        Logger.log(Log.DEBUG, presenter.logTag, "shareLocation:${link.shortLink}")
        presenter.context.apply {
            // The resource string is a format pattern whose placeholder receives the short link as
            // text.
            val shareLinkText = getString(R.string.share_location_text).format(link.shortLink.toString())
            Intent().run {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareLinkText)
                type = "text/plain"
                startActivity(Intent.createChooser(this, null).apply {
                    // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; it is
                    // set on the chooser intent, not the inner send intent.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
        AnalyticsTracker.instance.track(MapShareClickEvent())
    }
}
