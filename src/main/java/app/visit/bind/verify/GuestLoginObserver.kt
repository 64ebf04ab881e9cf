/*
 * Reacts to the verify-code result: a null or false value does nothing, and true branches on the
 * isGuestLogin flag in LoginPreferences. Guest users go on to RegistryPasswordFragment with the
 * country code, cellphone and typed SMS code; before the replace, the verify fragment's status
 * listener is removed and its finishing flag is set. Other users end the flow with an OK result
 * carrying the cellphone, and the activity finishes.
 */
package app.visit.bind.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.login.session.LoginPreferences
import app.ui.ActivityBlocker
import app.visit.bind.registry.RegistryPasswordFragment
import com.privovio.loginlibrary.R
import org.koin.android.ext.android.get

/**
 * listen when verify result changes.
 * if logged in as guest, navigate to registry password page,
 * otherwise finish the visit bind process.
 */
class GuestLoginObserver<T>(private val fragment: VerifyCodeFragment) : Observer<T> {

    override fun onChanged(result: T) {
        val success = result as Boolean? ?: return
        if (success) {
            // guest login: navigate to registry page, otherwise finish visit bind process.
            val loginPreferences: LoginPreferences = fragment.get()
            // A missing flag defaults to false, which takes the finish branch.
            val isGuestLogin = loginPreferences.getSharedPreferences().getBoolean("isGuestLogin", false)
            if (isGuestLogin) {
                val countryCode = fragment.countryCode
                val cellphone = fragment.cellphone
                // The SMS code is read from the field when the result arrives, so it is whatever
                // text the field holds at that moment.
                val smsCode = fragment.requireView()
                    .findViewById<EditText>(R.id.verify_code_editText)
                    .text
                    .toString()
                val registryPasswordFragment = RegistryPasswordFragment().apply {
                    arguments = Bundle().apply {
                        // These argument keys must match the ones RegistryPasswordFragment reads
                        // back.
                        putString("argument_country_code_key", countryCode)
                        putString("argument_cellphone", cellphone)
                        putString("argument_sms_code", smsCode)
                    }
                }

                // clear status listener.
                fragment.unregisterStatusListener()
                // update finishing flag.
                fragment.finishing = true

                fragment.lifecycleActivity?.let {
                    ActivityBlocker.unblock(it)
                }

                // navigate to registry page.
                val activity = fragment.lifecycleActivity as? AppCompatActivity
                // If the host is not an AppCompatActivity, no navigation happens, though the
                // listener is already unregistered and finishing is already set.
                if (activity != null) {
                    ActivityBlocker.replaceFragment(
                        activity = activity,
                        fragment = registryPasswordFragment,
                        tag = "RegistryCPFull"
                    )
                }
            } else {
                // finish visit bind process.
                fragment.lifecycleActivity?.let {
                    // The cellphone is nested in a bundle under visit_bind_result_bundle_key, the
                    // same result shape SuccessFragment returns.
                    val resultBundle = Bundle().apply {
                        putString("visit_bind_cellphone_key", fragment.cellphone)
                    }
                    val visitBindResult = Intent().putExtra("visit_bind_result_bundle_key", resultBundle)
                    it.setResult(Activity.RESULT_OK, visitBindResult)
                }
                fragment.lifecycleActivity?.finish()
            }
        }
    }
}
