/*
 * Makes the keyboard's Done action on the password field call submitPassword and report the action
 * handled; any other action ID returns false and is left to the default handling.
 */
package app.login.register

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Handle IME_KEY hit.
 *
 */
internal class EditorDoneListener(private val page: RegistryPasswordFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                page.submitPassword()
                true
            }
            else -> false
        }
    }
}
