/*
 * Treats the keyboard's Send, Go and Done actions on the verify code field as a press of submit.
 * It calls fragment.onSubmitClicked() and returns true to consume the event.
 */
package app.visit.bind.verify

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * handle click event when done, go, send button on keyboard click.
 */
class VerifyEditorActionListener(private val fragment: VerifyCodeFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        verify: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEND ||
            actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.onSubmitClicked()
            handled = true
        }
        // Any other action returns false, so the default editor handling still applies.
        return handled
    }
}
