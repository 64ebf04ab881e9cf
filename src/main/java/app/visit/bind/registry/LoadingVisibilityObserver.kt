/*
 * Shows the included loading container while the observed Boolean is true and sets it to GONE when
 * false; a null value leaves visibility unchanged.
 */
package app.visit.bind.registry

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.loginlibrary.R

/**
 * used to show or hide loading layout.
 */
class LoadingVisibilityObserver<T> constructor(private val fragment: VisitRegisterCellphoneFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val isLoading = t as Boolean? ?: return
        // requireView() throws when the fragment has no view, so values must arrive only while its
        // view exists.
        val loadingContainerInclude = fragment.requireView().findViewById<View>(R.id.loading_container_include)
        loadingContainerInclude.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
