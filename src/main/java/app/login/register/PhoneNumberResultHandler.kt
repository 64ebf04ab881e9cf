/*
 * Runs when a verification code request for a phone number returns. It logs analytics events,
 * passes the code's duration and resend interval to the register listener, hides the keyboard,
 * starts SMS consent when the activity is an ActivityHost, and finally opens the verify page.
 * countryCode and phoneNumber are kept only so ShowVerifyPageTask can read them.
 */
package app.login.register

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.analytics.event.NamedTargetEvent
import app.analytics.flow.DestinationEvent
import f.a.a.d.logging.LoggerAdapter
import app.login.cellphone.CellphoneGetVerifyCodeService
import f.a.a.d.login2.ActivityHost
import f.a.a.d.sms.SmsConsentHelper

internal class PhoneNumberResultHandler(val page: CellphoneRegisterFragment, val countryCode: String, val phoneNumber: String) : Function1<CellphoneGetVerifyCodeService.VerifyCodeResult, Unit> {


    override fun invoke(result: CellphoneGetVerifyCodeService.VerifyCodeResult) {
        LoggerAdapter.logEvent(DestinationEvent("EnterPhoneNumber"))
        LoggerAdapter.logEvent(NamedTargetEvent("填入手機號碼"))
        page.mainActivity?.controller?.resultHolder?.registerListener?.onVerifyCodeResult(
                result.verifyCodeDuration,
                result.verifyCodeResendInterval
        )
        val inputMethodManager =
            page.activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputMethodManager is InputMethodManager) {
            page.activity?.currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(
                    it.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        (page.activity as? ActivityHost)?.let {
            SmsConsentHelper.startSmsConsent(it)
        }
        // runOnUiThread runs the task at once on the UI thread or posts it there otherwise; with
        // no activity, the verify page is never shown.
        page.activity?.runOnUiThread(ShowVerifyPageTask(this,result))
    }

}
