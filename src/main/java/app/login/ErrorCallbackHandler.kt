/*
 * Holds a context, a cancelable flag, a plain callback and an error callback taking a dialog type
 * and API action, while its register override leaves each given service untouched.
 */
package app.login

import android.content.Context
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.service.base.Cancellable
import app.login.service.base.ServiceManager

internal class ErrorCallbackHandler(
    private val context: Context,
    private val cancelable: Boolean,
    private val callback: () -> Unit,
    private val errorCallback: (loginDialogType: LoginDialogType, apiAction: ApiAction) -> Unit
) : ServiceManager {
    override fun register(service: Cancellable<*, *>) {

    }
}
