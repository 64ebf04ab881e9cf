/*
 * Watches a (success, password) pair from the registration call and, on success, replaces the
 * password page with SuccessFragment. The new page gets the cellphone, the password and the
 * registration title as arguments. A null pair, a false flag or a missing cellphone ends the
 * handling with no navigation.
 */
package app.visit.bind.registry

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ui.ActivityBlocker
import app.visit.bind.verify.SuccessFragment
import com.privovio.loginlibrary.R

/**
 * listen when remote api status changes, if remote api success, then navigate to success page.
 */
class NavigateSuccessObserver<T>(private val fragment: RegistryPasswordFragment) : Observer<T> {

    override fun onChanged(result: T) {
        // extract values from LiveData
        val (isSuccess, password) = result as Pair<*, *>? ?: return
        // A false first element means the call did not succeed, so the page stays as it is.
        if (!(isSuccess as Boolean)) {
            return
        }

        // ensure cellphone not null.
        val cellphone = fragment.cellphone ?: return

        // navigate to success page.
        val passwordText = password as String
        // The title is resolved here from the fragment's resources and passed on, so
        // SuccessFragment shows it instead of its fallback title.
        val pageTitle = fragment.getString(R.string.visit_bind_registry_cellphone_title)
        val successFragment = SuccessFragment().apply {
            arguments = Bundle().apply {
                // These keys must match the ones SuccessFragment.restoreArguments reads.
                putString("argument_cellphone_key", cellphone)
                putString("argument_password_key", passwordText)
                putString("argument_pageTitle", pageTitle)
            }
        }
        // Navigation is skipped if the host is not an AppCompatActivity or the fragment has no
        // activity.
        val activity = fragment.lifecycleActivity as? AppCompatActivity
        if (activity != null) {
            ActivityBlocker.replaceFragment(
                activity = activity,
                fragment = successFragment,
                tag = SuccessFragment.Tag
            )
        }
    }
}
