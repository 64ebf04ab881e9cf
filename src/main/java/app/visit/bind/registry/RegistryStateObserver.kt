/*
 * Opens the verify page once an SMS code has been sent. The observed Triple is unpacked into a
 * country code, a number and the code's timings. A VerifyCodeFragment is configured with them and
 * replaces the current page.
 */
package app.visit.bind.registry

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ui.ActivityBlocker
import app.visit.bind.verify.VerifyCodeFragment
import com.privovio.loginlibrary.R
import f.a.a.d.login.VerifyData

/**
 * listen when the SMS code has been sent (country code, cellphone and the code's timings), then
 * navigate to the verify page.
 */
class RegistryStateObserver<T>(private val fragment: VisitRegisterCellphoneFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // T must be a Triple: a null value returns without navigating, and any other type throws
        // ClassCastException.
        val (countryCode, cellphone, verifyData) = t as Triple<*, *, *>? ?: return
        val data = verifyData as VerifyData
        val verifyCodeFragment = VerifyCodeFragment().apply {
            // The countdown starts full, with remaining equal to duration, and no password is
            // passed at this step.
            configure(
                verifyType = 1,
                durationSeconds = data.verifyCodeDuration,
                remainingSeconds = data.verifyCodeDuration,
                resendInterval = data.verifyCodeResendInterval,
                countryCode = countryCode as String,
                cellphone = cellphone as String,
                password = null,
                pageTitle = fragment.getString(R.string.visit_bind_registry_title_text)
            )
        }
        // If the activity is missing or is not an AppCompatActivity, the current page stays.
        val activity = fragment.lifecycleActivity as? AppCompatActivity
        if (activity != null) {
            ActivityBlocker.replaceFragment(activity = activity, fragment = verifyCodeFragment, tag = "VerifyCode")
        }
    }
}
