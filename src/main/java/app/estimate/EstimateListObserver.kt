/*
 * Forwards each emitted pair to the activity's spacer adapter as its whole new list of one item.
 */
package app.estimate

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.estimate.EstimateActivity

class EstimateListObserver(private val activity: EstimateActivity) : Observer<Pair<*, *>> {
    override fun onChanged(value: Pair<*, *>) {
        activity.spacerAdapter.submitList(listOf(value))
    }
}
