/*
 * Runs when the user backs out of the password page. It unblocks the activity and builds a
 * non-cancelable give-up-registration dialog. The dialog's result goes to RegistryGiveUpListener,
 * which holds this action to reach the fragment.
 */
package app.visit.bind.registry

import lib.shared.login.ui.dialog.DialogFactory
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.ui.ActivityBlocker

/**
 * used to handle give up task when user click back button.
 */
class RegistryGiveUpAction(val fragment: RegistryPasswordFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.lifecycleActivity
        activity?.let {
            ActivityBlocker.unblock(it)
        }

        // The listener receives this action rather than the fragment directly and reads the
        // fragment back through the public property.
        DialogFactory.newInstance(
                dialogType = LoginDialogType.GIVE_UP_REGISTRY_PASSWORD,
                cancelable = false,
                method = ApiAction.DEFAULT,
                resultListener = RegistryGiveUpListener(giveUpAction = this)
            )
            .apply {
                // The dialog is shown only while the fragment is attached, since
                // parentFragmentManager throws when it is not.
                if (fragment.isAdded) {
                    showDialog(
                        manager = fragment.parentFragmentManager,
                        tag = "Error_CustomDialog",
                        allowStateLoss = true
                    )
                }
            }
    }
}
