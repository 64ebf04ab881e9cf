/*
 * Shows the verification code page for the number held by PhoneNumberResultHandler. A
 * VerifyCodeFragment already in the parent fragment manager under VerifyFragment is reused and
 * refreshed through showVerifyPage; otherwise a new one gets the same values in its arguments.
 * Either way showFragment uses the same tag, so the next run finds this instance. Nothing happens
 * when mainActivity is null.
 */
package app.login.register

import android.os.Bundle
import app.login.cellphone.CellphoneGetVerifyCodeService
import app.login.registry.verify.VerifyCodeFragment
import com.privovio.loginlibrary.R

internal class ShowVerifyPageTask(private val owner: PhoneNumberResultHandler, private val result: CellphoneGetVerifyCodeService.VerifyCodeResult) : Runnable {
    override fun run() {
        val mainActivity = owner.page.mainActivity
        if (null != mainActivity) {
            val page = owner.page
            val fragmentManager = page.parentFragmentManager

            val duration = result.verifyCodeDuration
            val interval = result.verifyCodeResendInterval

            val countryCode = owner.countryCode
            val cellphone = owner.phoneNumber
            val pageTitle = page.getString(R.string.loginlibrary_registry_cellphone_title)

            var fragment = fragmentManager
                .findFragmentByTag("VerifyFragment") as? VerifyCodeFragment

            if (null != fragment) {
                // Arguments in order: verify type 1, the duration twice, the resend interval,
                // country code, phone, no password and title; the bundle below stores the same
                // values under its keys.
                fragment.showVerifyPage(
                        1,
                        duration,
                        duration,
                        interval,
                        countryCode,
                        cellphone,
                        null,
                        pageTitle
                )
            } else {
                // A new fragment gets these values only from its arguments, which are set here
                // before it is shown.
                fragment = VerifyCodeFragment().also {
                    val bundle = Bundle()
                    bundle.putInt("VerifyTypeKey", 1)
                    bundle.putInt("VerifyCodeDurationKey", duration)
                    bundle.putInt("VerifyCodeDurationNumKey", duration)
                    bundle.putInt("VerifyCodeResendIntervalKey", interval)
                    bundle.putString("CountryCodeKey", countryCode)
                    bundle.putString("CellphoneKey", cellphone)
                    bundle.putString("Password_Key", null)
                    bundle.putString("Vrify_Page_Title_Key", pageTitle)
                    it.arguments = bundle
                }
            }
            mainActivity.showFragment(
                    page,
                    fragment,
                    "VerifyFragment"
            )
        }
    }
}
