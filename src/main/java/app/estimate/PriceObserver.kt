/*
 * Casts each value to MapMarker and submits it as a one-item list to refObj's secondaryAdapter.
 * That adapter must be a HistoryHouseMapAdapter, or the cast throws.
 */
package app.estimate

import androidx.lifecycle.Observer
import f.a.b.b.a.history.HistoryHouseMapAdapter
import app.estimate.history.map.MapMarker
import com.privovio.realestate.ui.estimate.EstimateActivity

class PriceObserver<T>(val refObj: EstimateActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val adapter = refObj.secondaryAdapter as HistoryHouseMapAdapter
        adapter.submitList(listOf(t as MapMarker))
    }
}
