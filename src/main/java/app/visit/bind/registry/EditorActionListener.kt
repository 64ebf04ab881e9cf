package app.visit.bind.registry

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's done key on the cellphone field goes on as the next-step button does.
 */
class EditorActionListener(private val fragment: VisitRegisterCellphoneFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        fragment.onClick(view)
        return true
    }
}
