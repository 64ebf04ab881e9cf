/*
 * Receives a login's outcome as completed, error or cancelled, each with a handled flag plus an
 * optional error and action.
 */
package f.a.a.d.login2

import app.login.model.ApiAction
import app.login.model.LoginError

interface LoginResultListener {

    fun onCompleted(isHandled: Boolean, reason: LoginError?, action: ApiAction?)

    fun onError(isHandled: Boolean, reason: LoginError?, action: ApiAction?)

    fun onCancelled(isHandled: Boolean, reason: LoginError?, action: ApiAction?)

}
