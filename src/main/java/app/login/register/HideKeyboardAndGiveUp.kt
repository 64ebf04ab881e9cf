/*
 * Hides the soft keyboard, then shows a non-cancelable GIVE_UP_REGISTRY_PASSWORD dialog on the
 * parent fragment manager. Its callbacks go to DialogCallbackAdapter, which holds this object to
 * reach the fragment. When the fragment has no activity, neither step runs.
 */
package app.login.register

import android.content.Context
import android.view.inputmethod.InputMethodManager
import lib.shared.login.ui.dialog.DialogFactory
import app.login.model.ApiAction
import app.login.model.LoginDialogType

internal class HideKeyboardAndGiveUp(val fragment: RegistryPasswordFragment) :
    () -> Unit {
    override fun invoke() {
        // Keyboard hiding needs a focused view for its window token; with no focus it is skipped
        // and the dialog still shows.
        fragment.activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { im ->
                it.currentFocus?.let { v ->
                    im.hideSoftInputFromWindow(
                        v.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
            //顯示是否要離開的視窗
            val dialog = DialogFactory.newInstance(
                    LoginDialogType.GIVE_UP_REGISTRY_PASSWORD,
                    cancelable = false
                    ,method = ApiAction.DEFAULT
                    ,resultListener = DialogCallbackAdapter(this)
            )
            dialog.show(fragment.parentFragmentManager, "Error_CustomDialog",true)
        }
    }


}
