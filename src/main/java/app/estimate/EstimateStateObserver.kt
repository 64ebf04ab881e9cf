/*
 * Maps each UiState from the view model onto the activity's adapters. Loading and Idle put a
 * single blank EstimateModel in the primary adapter. DefaultError shows its message and finishes
 * the activity. Finished empties the spacer, footer and secondary adapters and gives the
 * empty-state adapter a single true so the not-found message appears. After the branch runs, the
 * recycler view is scrolled back to position 0.
 */
package app.estimate

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.EstimateActivity
import f.a.b.b.a.history.HistoryEmptyAdapter
import domain.estate.UiState
import domain.estate.EstimateModel

class EstimateStateObserver(private val activity: EstimateActivity) : Observer<UiState> {
    override fun onChanged(uiState: UiState) {
        when(uiState) {
            is UiState.Loading -> {
                // reset estimate info
                activity.primaryAdapter.submitList(listOf(EstimateModel()))
            }
            is UiState.DefaultError -> {
                activity.showDialog(uiState.errorMessage)
                activity.finish()
            }
            is UiState.Finished -> {
                // reset adapters
                activity.spacerAdapter.submitList(emptyList())
                activity.footerAdapter.submitList(emptyList())
                activity.secondaryAdapter.submitList(emptyList())

                // show not found message
                (activity.emptyAdapter.value as HistoryEmptyAdapter).submitList(listOf(true))
            }
            is UiState.Idle -> {
                // reset estimate info
                activity.primaryAdapter.submitList(listOf(EstimateModel()))
            }
        }

        // scroll to top
        (activity.findView(R.id.recyclerView) as RecyclerView).scrollToPosition(0)
    }
}
