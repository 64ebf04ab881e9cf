/*
 * Function object that shows any LoginDialogType it receives as an API error on
 * RegistryPasswordFragment, always with ApiAction.DEFAULT.
 */
package app.login.register

import app.login.model.ApiAction
import app.login.model.LoginDialogType

internal class ErrorEventHandler(private val fragment: RegistryPasswordFragment): (LoginDialogType) -> Unit {
    override fun invoke(eventCode: LoginDialogType) {
        fragment.apply {
            showApiError(eventCode,ApiAction.DEFAULT)
        }
    }

}
