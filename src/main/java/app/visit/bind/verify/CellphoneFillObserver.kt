package app.visit.bind.verify

import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.privovio.loginlibrary.R

/**
 * Fills the received verify code[String] back to the verify code field
 * and enables the send button.
 */
class CellphoneFillObserver<T>(private val fragment: VerifyCodeFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // A null value is ignored. Any other string is filled in as is.
        val cellphoneFillBack = t as String? ?: return

        // 設定驗證碼
        fragment.requireView().findViewById<EditText>(R.id.verify_code_editText).setText(cellphoneFillBack)

        // enable 立即認證
        fragment.requireView()
            .findViewById<Button>(R.id.sendRequest_button)
            .isEnabled = true
    }
}
