/*
 * Routes taps in a TextView's spanned text: on touch down it selects the span under the finger,
 * and on touch up it fires a ClickableSpan or swallows a tap on an UploadingImageSpan. Touches
 * that hit neither kind of span fall through to LinkMovementMethod, except when the buffer is
 * empty. One shared instance is kept in the companion object.
 */
package app.dialog

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovement : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Turns the view-relative touch point into layout coordinates by removing padding and
            // adding scroll, so a tap on scrolled text maps to the right character offset.
            var x = event.x
            var y = event.y
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            val imageSpans = buffer.getSpans(off, off, UploadingImageSpan::class.java)
            // A ClickableSpan wins over an image span at the same offset, and only the first span
            // returned is used.
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]))
                }
                return true
            } else if (imageSpans.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // a tap on an image span is consumed without further action
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(imageSpans[0]),
                            buffer.getSpanEnd(imageSpans[0]))
                }
                return true
            } else {
                // With no text there is nothing to move through, so the selection is collapsed to
                // 0 and the touch is left unhandled.
                if (buffer.isEmpty()) {
                    Selection.setSelection(buffer, 0, 0)
                    return false
                }
                return super.onTouchEvent(widget, buffer, event)
            }
        }
        // Actions other than down and up, such as move or cancel, are reported unhandled without
        // reaching the superclass.
        return false
    }

    companion object {
        @JvmField
        val instance = ClickableLinkMovement()
    }
}
