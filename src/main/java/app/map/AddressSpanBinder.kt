/*
 * Shows an address in a TextView, followed by a second line holding a map icon and a street-view
 * label. That second line is made clickable through AddressClickSpan. The icon, colour and click
 * spans are attached only when the icon drawable loads; otherwise the plain text is shown. The
 * movement method is set so that taps reach the clickable span.
 */
package app.map

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import domain.source.MapEntrySource

object AddressSpanBinder {

  fun bindAddress(textView: TextView, address: String, streetView: MapEntrySource) {

    // 加入住址與看街景
    val s = "$address \ng看街景"

    // For address "A1" the text is "A1 \ng看街景": the g at index 4 is a placeholder that the icon
    // covers, and the label starts at index 5.
    val string = SpannableString(s)

    val drawable = ContextCompat.getDrawable(textView.context, R.drawable.ic_icon_googlemap)

    drawable?.let { d ->

      d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)

      // The search for g starts at address.length so that a g inside the address is skipped; in
      // the example the icon covers [4,5).
      string.setSpan(
          ImageSpan(d, ImageSpan.ALIGN_BASELINE),
          s.indexOf("g", address.length, false),
          s.indexOf("g", address.length, false) + 1,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      // Colours from the first 看 in the whole string to the end; in the example that is from index
      // 5 to 9.
      string.setSpan(
          ForegroundColorSpan(
              ContextCompat.getColor(
                  textView.context,
                  R.color.dark_blue
              )
          ),
          s.indexOf("看", 0, false),
          s.length,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )

      val clickSpan = AddressClickSpan(
          drawable = d,
          string = string,
          s = s,
          textView = textView,
          address = address,
          streetView = streetView
      )

      // The click range starts at the icon, so both the icon and the label respond to taps.
      string.setSpan(
          clickSpan,
          s.indexOf("g", address.length, false),
          s.length,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
    }

    // Without LinkMovementMethod, ClickableSpan gets no touch events.
    textView.movementMethod = LinkMovementMethod.getInstance()

    textView.text = string
    textView.requestLayout()
  }
}
