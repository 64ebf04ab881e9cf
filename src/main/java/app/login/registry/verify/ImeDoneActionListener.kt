/*
 * Submits the verify code when the keyboard's send, go or done action fires, and consumes that
 * event.
 */
package app.login.registry.verify

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ImeDoneActionListener(private val fragment: VerifyCodeFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_DONE -> {
                fragment.onSubmitClicked()
                true
            }
            else -> {
                // Other actions return false so the text view handles them itself.
                false
            }
        }
    }
}
