/*
 * Logs the field's text when the keyboard's Done action fires and otherwise does nothing. It
 * always returns false, so the action is never reported as handled.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.logging.AppLog
import com.privovio.realestate.ui.search.SearchActivity

class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val TAG = activity.TAG
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // When textView is null, text is null too, and the log prints null.
            textView?.text.run {
                AppLog.log(
                    3,
                    TAG,
                    "IME_ACTION_DONE:$this"
                )
            }
        }
        return false
    }
}
