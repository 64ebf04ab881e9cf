/*
 * Maps the keyboard's Done action to the fragment's onClick, passing a null view, and reports it
 * handled; other actions return false and are not consumed.
 */
package app.login.register

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class EnterKeyListener(private val page: CellphoneRegisterFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(
            v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                page.onClick(null)
                true
            }
            else -> false
        }
    }
}
