/*
 * Click target for an address line. On click it geocodes the address off the main thread and opens
 * street view at the coordinates it finds. It then records a StreetViewClickEvent tagged with the
 * entry source's parameter.
 */
package app.map

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.tracking.AnalyticsTracker
import app.util.StreetViewLauncher
import domain.source.MapEntrySource
import domain.source.StreetViewClickEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger
import android.util.Log

class AddressClickSpan(drawable: Drawable, string: SpannableString, s: String, private val textView: TextView, private val address: String, private val streetView: MapEntrySource) : ClickableSpan() {

  override fun onClick(widget: View) {
    // Launched without a dispatcher, so it starts on the default one; the geocoding call switches
    // to IO by itself.
    GlobalScope.launch {
      // A null geocoding result skips both the street-view launch and the tracking event.
      MapUtil.getLocationFromAddress2(address, textView.context)?.let { latLng ->
        try {
          StreetViewLauncher.openStreetView(textView.context, latLng)

          // Tracking happens only after the launch call returns without throwing; any exception is
          // logged instead.
          AnalyticsTracker.track(StreetViewClickEvent().apply { putPairs(streetView.parameter) })
        } catch (e: Exception) {
          Logger.log(Log.WARN, "TextUtil", e)
        }
      }
    }
  }

  override fun updateDrawState(ds: TextPaint) {
    // Keeps the link styling that super applies but removes its underline.
    super.updateDrawState(ds)
    ds.isUnderlineText = false
  }

}
