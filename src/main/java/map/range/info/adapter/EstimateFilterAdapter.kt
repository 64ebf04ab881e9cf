/*
 * Shows FilterModel items as filter rows through FilterHolder, giving every holder the onClick
 * callback passed to the constructor. The diff callback treats a new model as the same row when
 * five filter values match, and redraws that row when any other part differs.
 */
package map.range.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import ui.filter.model.FilterModel
import app.map.info.holders.FilterHolder
import com.privovio.realestate.R

class EstimateFilterAdapter(private val onClick: () -> Unit) :
    ItemListAdapter<FilterModel>(EstimateFilterDiff()) {

    class EstimateFilterDiff : DiffUtil.ItemCallback<FilterModel>() {
        override fun areItemsTheSame(oldItem: FilterModel, newItem: FilterModel): Boolean {
            // buildState and buildAge are nullable, and through the safe calls a missing one
            // compares as a null value.
            return oldItem.buildState?.value == newItem.buildState?.value &&
                oldItem.buildAge?.value == newItem.buildAge?.value &&
                oldItem.buildFloor.value == newItem.buildFloor.value &&
                oldItem.parkSpace.value == newItem.parkSpace.value &&
                oldItem.specialTrans.value == newItem.specialTrans.value
        }

        override fun areContentsTheSame(oldItem: FilterModel, newItem: FilterModel): Boolean {
            // Full equality, so a change outside the five fields above rebinds the existing row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_estimate_filter, parent, false)
        return FilterHolder(view, onClick)
    }
}
