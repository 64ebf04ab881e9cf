/*
 * Gives the go-to-email view a pressed text color, and drops its click when the finger slides off
 * it. isLoaded is reset on down, set on move once the touch leaves the bounds saved at down, and
 * read on up to decide whether to click.
 */
package app.login.register

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.privovio.loginlibrary.R
import app.login.session.LoginUtils

internal class ButtonTouchListener(private val fragment: CellphoneRegisterFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.isLoaded = false
                // left, top, right and bottom are in the parent's coordinates, so this Rect is the
                // view's frame inside its parent.
                fragment.goToEmailBounds = Rect(
                        v.left,
                        v.top,
                        v.right,
                        v.bottom
                )
                val colorId = fragment.mainActivity?.registerStyle?.buttonStyle?.textColor
                        ?: R.color.loginlibrary_generalTextColor
                fragment.requireView().findViewById<TextView>(R.id.goTo_email_info_textView).setTextColor(LoginUtils.resolveColor(colorId, fragment.requireContext()))
                false
            }
            MotionEvent.ACTION_MOVE -> {
                // With no bounds saved from a down event there is nothing to test against, so the
                // move is ignored.
                val goToEmailBounds = fragment.goToEmailBounds ?: return false
                //當手指移動到view外面，會cancel
                if (!goToEmailBounds.contains(v.left + event.x.toInt(), v.top + event.y.toInt())) {
                    fragment.isLoaded = true
                    val colorId = fragment.mainActivity?.registerStyle?.buttonStyle?.pressedTextColor
                            ?: R.color.loginlibrary_generalTextColor
                    fragment.requireView().findViewById<TextView>(R.id.goTo_email_info_textView).setTextColor(LoginUtils.resolveColor(colorId, fragment.requireContext()))
                }
                false
            }
            MotionEvent.ACTION_UP -> {
                val colorId = fragment.mainActivity?.registerStyle?.buttonStyle?.pressedTextColor
                        ?: R.color.loginlibrary_generalTextColor
                fragment.requireView().findViewById<TextView>(R.id.goTo_email_info_textView).setTextColor(LoginUtils.resolveColor(colorId, fragment.requireContext()))
                if(fragment.isLoaded){
                    false
                }else{
                    // performClick's result becomes onTouch's return value, so the up event counts
                    // as consumed when a click listener ran.
                    v.performClick()
                }
            }
            else -> {
                false
            }
        }
    }
}
