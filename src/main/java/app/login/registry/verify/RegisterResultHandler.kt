/*
 * Handles the result of the verify-code check. On success it logs two analytics events, tells the
 * register listener and builds a RegistryPasswordFragment that carries the country code and
 * cellphone. Keyboard hiding and navigation are then posted to the UI thread through
 * HideKeyboardAndNavigateRunnable.
 */
package app.login.registry.verify

import android.os.Bundle
import app.analytics.event.PhoneVerifiedEvent
import app.analytics.flow.PhoneNumberCheckedEvent
import f.a.a.d.logging.LoggerAdapter
import app.login.cellphone.CellphoneCheckVerifyCodeService.CheckVerifyCodeResult
import app.login.register.RegistryPasswordFragment

class RegisterResultHandler(val fragment: VerifyCodeFragment) :
    (CheckVerifyCodeResult) -> Unit {
    override fun invoke(result: CheckVerifyCodeResult) {
        // A failed check stops here, with no logging or navigation.
        if (result.success == false) return

        LoggerAdapter.logEvent(PhoneNumberCheckedEvent())
        LoggerAdapter.logEvent(PhoneVerifiedEvent())

        fragment.mainActivity
            ?.controller
            ?.resultHolder
            ?.registerListener
            ?.onRegisterSuccess()

        val countryCode = fragment.countryCode
        val cellphone = fragment.cellphone

        val destination = RegistryPasswordFragment().apply {
            arguments = Bundle().apply {
                putString("argument_country_code_key", countryCode)
                putString("argument_cellphone", cellphone)
            }
        }

        // With no attached activity the destination is built but never shown.
        fragment.activity?.run {
            runOnUiThread(HideKeyboardAndNavigateRunnable(
                parent = this@RegisterResultHandler,
                target = destination
            ))
        }
    }
}
