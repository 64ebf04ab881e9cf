/*
 * Shows each error string posted to the observed LiveData as a long toast.
 */
package app.estimate.list

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.estimate.list.EstimateListFragment

class ErrorMessageObserver(private val fragment: EstimateListFragment) : Observer<String> {

    override fun onChanged(errMsg: String) {
        j1.y.AppUi.showLongToast(fragment.requireContext(), errMsg)
    }

}
