/*
 * Puts each non-null observed string into the verify-code field and enables the send button.
 */
package app.login.registry.verify

import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.privovio.loginlibrary.R

class VerifyCodeObserver(private val fragment: VerifyCodeFragment) : Observer<String?> {
    override fun onChanged(clipboardText: String?) {
        // Null values leave the field and the button as they are.
        if (clipboardText == null) {
            return
        }

        fragment.requireView().findViewById<EditText>(R.id.verify_code_editText)
            .setText(clipboardText)

        // requireView throws if the fragment has no view when a value arrives.
        fragment.requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = true
    }
}
