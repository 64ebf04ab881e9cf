/*
 * Shows one login-flow alert dialog whose text and buttons come from the LoginDialogType, and
 * reports the pressed button to a LoginResultListener. newInstance copies its arguments into
 * private fields, which onCreateDialog reads when the dialog is built. The cancelable argument
 * sets both isCancelable and the flag that each callback passes back.
 */
package lib.shared.login.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import f.a.a.d.login2.LoginResultListener

/**
 * 登入流程的對話框: 內容由 [LoginDialogType] 決定; 確認鍵回報 onCancelled, 另一鍵回報 onError, 皆帶建立時的旗標 (成功通知為 true) 與該類型的 LoginError
 */
class DialogFactory : DialogFragment() {

    private var dialogType: LoginDialogType = LoginDialogType.LOGIN_FAILED
    private var method: ApiAction = ApiAction.DEFAULT
    private var flag = false
    private var resultListener: LoginResultListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val error = dialogType.getErrorCode()
        // setDialog receives the builder and two click handlers. Both handlers send the same error
        // code, flag and ApiAction and differ only in which listener method they call. With no
        // listener, both handlers do nothing.
        return dialogType.setDialog(
            AlertDialog.Builder(requireContext()),
            { _, _ -> resultListener?.onCancelled(flag, error, method) },
            { _, _ -> resultListener?.onError(flag, error, method) }
        )
    }

    /**
     * 顯示對話框; allowStateLoss 時於狀態儲存後仍可顯示
     */
    fun show(manager: FragmentManager, tag: String, allowStateLoss: Boolean) {
        if (allowStateLoss) {
            // commitAllowingStateLoss lets the add go through after onSaveInstanceState, where the
            // plain show() would throw IllegalStateException. The dialog may then be missing after
            // a restore.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            show(manager, tag)
        }
    }

    fun showDialog(manager: FragmentManager, tag: String, allowStateLoss: Boolean) = show(manager, tag, allowStateLoss)

    companion object {
        fun newInstance(
            dialogType: LoginDialogType,
            cancelable: Boolean,
            method: ApiAction,
            resultListener: LoginResultListener
        ): DialogFactory = DialogFactory().also {
            it.dialogType = dialogType
            it.isCancelable = cancelable
            it.flag = cancelable
            it.method = method
            it.resultListener = resultListener
        }

        // Only builds the dialog, as newInstance does, so the caller still has to show it.
        fun showDialog(
            dialogType: LoginDialogType,
            cancelable: Boolean,
            method: ApiAction,
            resultListener: LoginResultListener
        ): DialogFactory = newInstance(dialogType, cancelable, method, resultListener)
    }
}
