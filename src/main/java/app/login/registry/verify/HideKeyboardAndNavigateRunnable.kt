/*
 * Runs after a successful code check. It marks the verify-code fragment to ignore callbacks, hides
 * the keyboard and adds the password fragment to the main activity.
 */
package app.login.registry.verify

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.login.register.RegistryPasswordFragment

class HideKeyboardAndNavigateRunnable(
    private val parent: RegisterResultHandler,
    private val target: RegistryPasswordFragment
) : Runnable {
    override fun run() {
        val self = parent.fragment
        // The back-press handler is cleared only on the first run, because the flag is set right
        // after; later runs leave the handler alone.
        if (!self.ignoreCallbacks) self.mainActivity?.backPressHandler = null
        self.ignoreCallbacks = true
        // requireActivity throws if the fragment is no longer attached when this runs.
        val activity = self.requireActivity()
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager != null) {
            activity.currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(
                    it.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        self.mainActivity?.run {
            addFragment(target, "RegistryCPFull")
        }
    }
}
