/*
 * Hides the soft keyboard and shows the give-up dialog for registry verification on the fragment's
 * parent fragment manager. The dialog reports back through a RetryDialogListener that holds this
 * invoker and reaches the fragment through its public fragment field.
 */
package app.login.registry.verify

import android.content.Context
import android.view.inputmethod.InputMethodManager
import lib.shared.login.ui.dialog.DialogFactory
import app.login.model.ApiAction
import app.login.model.LoginDialogType

class GiveUpDialogInvoker(val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        // Nothing happens, neither keyboard hiding nor dialog, when the fragment has no activity.
        fragment.activity?.run {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (inputMethodManager != null) {
                currentFocus?.let {
                    inputMethodManager.hideSoftInputFromWindow(
                        it.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            DialogFactory.newInstance(LoginDialogType.GIVE_UP_REGISTRY_VERIFY,
                                      false,
                                      ApiAction.DEFAULT,
                                      RetryDialogListener(this@GiveUpDialogInvoker))
                .showDialog(fragment.parentFragmentManager, "Error_CustomDialog", true)
        }
    }
}
