package app.visit.bind.verify

import androidx.lifecycle.Observer
import f.a.a.d.login2.ActivityHost
import f.a.a.d.sms.SmsConsentHelper
import f.a.a.d.login.VerifyData

/**
 * listen when verify data changes, then start sms consent and configure the countdown.
 */
class VerifyDataObserver<T>(private val fragment: VerifyCodeFragment, private var skipHeld: Boolean = false) : Observer<T> {

    override fun onChanged(t: T) {
        // Non-null cast: a null value throws here instead of being ignored.
        val verifyData = t as VerifyData
        (fragment.lifecycleActivity as? ActivityHost)?.let {
            // SMS consent starts only when the host is an ActivityHost.
            SmsConsentHelper.startSmsConsent(it)
        }
        // A restored page keeps its saved seconds; the value the view model still holds would
        // restart them.
        if (skipHeld) {
            skipHeld = false
            return
        }

        // 設定倒數資訊
        val remainSeconds = verifyData.verifyCodeDuration
        // One duration feeds both values. For example, 300 gives a countdown of 300L and 300
        // remaining seconds.
        val verifyCodeCountDown = remainSeconds
        val resendCountDown = verifyData.verifyCodeResendInterval

        fragment.configure(
            verifyType = 1,
            durationSeconds = verifyCodeCountDown,
            remainingSeconds = remainSeconds,
            resendInterval = resendCountDown,
            countryCode = fragment.countryCode,
            cellphone = fragment.cellphone,
            password = fragment.password,
            pageTitle = fragment.pageTitle
        )
    }
}
