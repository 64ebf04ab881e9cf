/*
 * Creates HouseMapViewHolder rows, each hosting a map for one HistoryHouseMapModel, and passes
 * along the range tap callback. HouseMapDiffCallback pairs old and new models by location and
 * rebinds only when the models differ by equality.
 */
package f.a.b.b.a.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import f.a.b.b.a.history.holder.HouseMapViewHolder
import ui.adapter.base.ItemListAdapter
import ui.estimate.history.model.HistoryHouseMapModel

class HistoryHouseMapAdapter(
    private val onRangeClick: (() -> Unit)? = null
) : ItemListAdapter<HistoryHouseMapModel>(HouseMapDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_history_house_map, parent, false)
        return HouseMapViewHolder(view, onRangeClick)
    }

    class HouseMapDiffCallback : DiffUtil.ItemCallback<HistoryHouseMapModel>() {
        override fun areItemsTheSame(
            oldItem: HistoryHouseMapModel,
            newItem: HistoryHouseMapModel
        ): Boolean {
            // Matching is by latLng, which may be null; two models with a null latLng compare
            // equal and count as the same item.
            return oldItem.latLng == newItem.latLng
        }

        override fun areContentsTheSame(
            oldItem: HistoryHouseMapModel,
            newItem: HistoryHouseMapModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
