/*
 * Casts each emitted value to EstimateModel, shows it as the only item in refObj's primaryAdapter,
 * and scrolls recyclerView back to the top.
 */
package app.estimate

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.EstimateActivity
import domain.estate.EstimateModel

class HistoryObserver<T>(val refObj: EstimateActivity) : Observer<T> {
    override fun onChanged(t: T) {
        refObj.primaryAdapter.submitList(listOf(t as EstimateModel))
        val recyclerView: RecyclerView = refObj.findViewById(R.id.recyclerView)
        recyclerView.scrollToPosition(0)
    }
}
