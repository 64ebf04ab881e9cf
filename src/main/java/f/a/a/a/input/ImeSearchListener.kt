/*
 * Turns the keyboard's Go or Done action in the login form into a press of the login button,
 * hiding the soft keyboard first.
 */
package f.a.a.a.input

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import com.privovio.loginlibrary.R

internal class ImeSearchListener(private val fragment: LoginFragment) : TextView.OnEditorActionListener{
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                // With no attached activity nothing happens, yet the action is still reported as
                // handled.
                fragment.activity?.let { activity ->
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.let { manager ->
                        activity.currentFocus?.let { currentFocus ->
                            manager.hideSoftInputFromWindow(
                                currentFocus.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                        }
                    }

                    // callOnClick runs the button's click listener directly, with no press
                    // feedback.
                    fragment.requireView().findViewById<Button>(R.id.login_button).callOnClick()
                }
                true
            }
            else -> false
        }
    }

}
