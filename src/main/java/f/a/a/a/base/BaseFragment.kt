/*
 * Base class for the login screens, sharing their service tracking, error dialogs and access to
 * the host's login controller. Most listener callbacks are empty hooks for subclasses; login
 * results and API errors both go to showErrorDialog. Services passed to register are kept in
 * pendingServices until the next onPause, which cancels and drops them all. Host access goes
 * through mainActivity, so every controller call quietly does nothing when the fragment is
 * detached or hosted by another activity type.
 */
package f.a.a.a.base

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginError
import app.login.model.LoginMethod
import f.a.a.d.login2.LoginResultListener
import f.a.a.d.login2.LoginViewCallbacks
import app.login.service.base.Cancellable
import app.login.service.base.ServiceManager
import lib.shared.login.ui.dialog.DialogFactory

open class BaseFragment : Fragment(), LoginViewCallbacks, LoginResultListener, ServiceManager {
    /**
     * Filled by register and emptied in onPause, so it only holds services started since the last
     * pause; duplicates are allowed and would be cancelled once per entry.
     */
    val pendingServices = mutableListOf<Cancellable<*, *>>()

    /**
     * Makes this fragment the controller's current view; nothing happens if the host has no
     * controller.
     */
    fun attachToController() {
        mainActivity?.controller?.view = this

    }

    override fun onLoginStarted() {
    }


    override fun onLoginFinished() {
    }

    override fun register(service: Cancellable<*, *>) {
        pendingServices.add(service)
    }


    /**
     * API errors reuse the common dialog path with isCanceled set to false.
     */
    open fun showApiError(dialogType: LoginDialogType, action: ApiAction) {
        showErrorDialog(dialogType, action, false)
    }

    open fun showErrorDialog(code: LoginDialogType, apiAction: ApiAction, isCanceled: Boolean) {
        if (activity != null) {
            activity?.runOnUiThread {
                // The block is posted and may run after detach, when requireActivity would throw,
                // so isAdded is checked again here.
                if (!isAdded) return@runOnUiThread
                val activity = requireActivity()
                // The soft keyboard is hidden from the focused view before the dialog appears; if
                // nothing has focus, this step is skipped.
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (inputManager != null) {
                    activity.currentFocus?.let { focusedView ->
                        inputManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                val dialog = DialogFactory.newInstance(code, isCanceled, apiAction, this)
                dialog.show(parentFragmentManager, "Error_CustomDialog", true)
            }
        }
    }

    override fun onCompleted(isSuccess: Boolean, error: LoginError?, apiAction: ApiAction?) {
    }

    /**
     * A login result is shown the same way as an API error.
     */
    override fun onLoginResult(code: LoginDialogType, apiAction: ApiAction) {
        showErrorDialog(code, apiAction, false)
    }

    override fun onError(isSuccess: Boolean, error: LoginError?, apiAction: ApiAction?) {
    }

    override fun onCancelled(isSuccess: Boolean, error: LoginError?, apiAction: ApiAction?) {
    }

    override fun handleIntent(intent: Intent) {
        activity?.startActivity(intent)
    }

    /**
     * Cancelling happens before super.onPause, and clearing afterwards means the next pause will
     * not cancel these services a second time; work registered earlier must be registered again
     * after resume.
     */
    override fun onPause() {
        pendingServices.forEach {
            it.cancelAll()
        }
        pendingServices.clear()
        super.onPause()
    }

    /**
     * Null when detached or when the host is not a LoginLibraryMainActivity.
     */
    val mainActivity: LoginLibraryMainActivity?
        get() {
            return activity as? LoginLibraryMainActivity
        }

    /** The hosting activity, whichever it is (null when detached). */
    val lifecycleActivity get() = activity

    /**
     * The setter drops the value when there is no controller or loginManager, and the getter then
     * returns DEFAULT, so a value set while detached reads back as DEFAULT.
     */
    var loginMode: LoginMethod
        set(value) {
            mainActivity?.controller?.loginManager?.loginType = value
        }
        get() = mainActivity?.controller?.loginManager?.loginType ?: LoginMethod.DEFAULT
}
