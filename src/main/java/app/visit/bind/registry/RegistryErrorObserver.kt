/*
 * Shows a non-cancelable error dialog for each non-null LoginDialogType raised during password
 * registration. It unblocks the host activity first, and RegistryPasswordFragment receives the
 * dialog's result.
 */
package app.visit.bind.registry

import androidx.lifecycle.Observer
import lib.shared.login.ui.dialog.DialogFactory
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.ui.ActivityBlocker

/**
 * listen error when remote api happened.
 */
class RegistryErrorObserver<T> constructor(private val fragment: RegistryPasswordFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // A null emission is ignored, so resetting the LiveData shows nothing.
        val errorType = t as LoginDialogType? ?: return

        fragment.lifecycleActivity?.let {
            ActivityBlocker.unblock(it)
        }

        // State loss is allowed, so the dialog can be committed even after the fragment's state is
        // saved.
        DialogFactory.newInstance(
                dialogType = errorType,
                cancelable = false,
                method = ApiAction.DEFAULT,
                resultListener = fragment
            )
            .showDialog(
                manager = fragment.parentFragmentManager,
                tag = "Error_CustomDialog",
                allowStateLoss = true
            )
    }
}
