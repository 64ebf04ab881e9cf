/*
 * Sends the soft keyboard's Done action on the password field to fragment.submitPassword() and
 * returns true to mark the event consumed.
 */
package app.visit.bind.registry

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * used to handle action done and submit password.
 */
class DoneActionListener(private val fragment: RegistryPasswordFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        verify: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        var handled = false
        // Any other action, such as Next or Send, returns false and is left to the default editor
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitPassword()
            handled = true
        }
        return handled
    }
}
