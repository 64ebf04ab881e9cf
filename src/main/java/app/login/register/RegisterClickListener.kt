/*
 * A single click handler whose action is picked by an integer index fixed at construction, so one
 * class serves four controls of a RegisterFragmentBase. Index 0 hides the soft keyboard. Index 1
 * logs two analytics events, notifies the register listener and starts Facebook registration.
 * Indices 2 and 3 open a WebFragment on the service policy or the privacy policy page. Any other
 * index does nothing.
 */
package app.login.register

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.privovio.loginlibrary.R
import f.a.a.d.logging.LoggerAdapter
import app.analytics.flow.CustomLoginEvent
import app.analytics.event.DynamicEvent
import f.a.a.a.web.WebFragment

class RegisterClickListener(private val index: Int, private val owner: RegisterFragmentBase): View.OnClickListener {
    override fun onClick(v: View?) {
        // The indices match those given in RegisterFragmentBase.onViewCreated: 0 for the root
        // view, 1 for the Facebook button, 2 for the service text and 3 for the privacy text.
        when (index) {
            0 -> {
                owner.requireActivity().apply {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                        // currentFocus belongs to the activity; when no view has focus there is no
                        // window token to pass, so the keyboard is left as it is.
                        currentFocus?.apply {
                            hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                }
            }
            1 -> {
                LoggerAdapter.logEvent(CustomLoginEvent("ClickFacebookRegister", false))
                LoggerAdapter.logEvent(DynamicEvent("註冊頁點擊FB註冊"))
                // The listener is told before startFacebookRegister changes the register type and
                // login mode; each ?. step skips silently when that link is null.
                owner.mainActivity?.controller?.resultHolder?.registerListener?.onFacebookRegisterClick()
                RegisterFragmentBase.startFacebookRegister(owner)
            }
            2 -> {
                owner.apply {
                    // With no main activity the click is ignored and no page is opened.
                    owner.mainActivity?.let { mainActivity ->
                        WebFragment.FACTORY
                                .newInstance(
                                        url = getString(R.string.loginlibrary_service_policy_url),
                                        title = getString(R.string.loginlibrary_service_web_page_title))
                                .apply {
                                    mainActivity.showFragment(owner, this, "WebFragment")
                                }
                    }
                }
            }
            3 -> {
                owner.apply {
                    owner.mainActivity?.let { mainActivity ->
                        WebFragment.FACTORY
                                .newInstance(
                                        url = getString(R.string.loginlibrary_privacy_policy_url),
                                        title = getString(R.string.loginlibrary_privacy_web_page_title))
                                .apply {
                                    mainActivity.showFragment(owner, this, "WebFragment")
                                }
                    }
                }
            }
        }
    }
}
