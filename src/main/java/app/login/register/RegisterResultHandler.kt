/*
 * Handles the outcome of a cellphone registration. On success with a known cellphone it logs
 * RegisterSuccessEvent and tells the register listener. It then builds a VerifySuccessFragment
 * carrying the phone, the password given to this handler and the page title, and shows it on the
 * UI thread through ShowSuccessPageTask. A failed result shows a REGISTER_FAILED error.
 */
package app.login.register

import android.os.Bundle
import app.analytics.flow.RegisterSuccessEvent
import f.a.a.d.logging.LoggerAdapter
import app.login.cellphone.CellphoneRegisterService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.registry.verify.VerifySuccessFragment
import com.privovio.loginlibrary.R

internal class RegisterResultHandler(val fragment: RegistryPasswordFragment, val password: String) : Function1<CellphoneRegisterService.RegisterResult, Unit> {
    override fun invoke(result: CellphoneRegisterService.RegisterResult) {
        result.let {
            if (it.success) {
                val cellphone = fragment.cellphone
                // A successful result with a null cellphone is dropped: no event, no listener call
                // and no page.
                if (cellphone != null) {
                    LoggerAdapter.logEvent(RegisterSuccessEvent("mobile", cellphone))

                    fragment.mainActivity?.controller?.resultHolder?.registerListener?.onRegisterCompleted()
                    fragment.cellphone?.let { phone ->
                        val pageTitle = fragment.getString(R.string.loginlibrary_registry_cellphone_title)
                        val userVerifySuccessFragment = VerifySuccessFragment()
                        val bundle = Bundle()
                        bundle.putString("argument_cellphone_key", phone)
                        bundle.putString("argument_password_key", password)
                        bundle.putString("argument_pageTitle", pageTitle)
                        userVerifySuccessFragment.arguments = bundle
                        fragment.activity?.runOnUiThread(ShowSuccessPageTask(this,userVerifySuccessFragment))
                    }
                }
            } else {
                fragment.showApiError(LoginDialogType.REGISTER_FAILED,ApiAction.DEFAULT)
            }
        }
    }
}
