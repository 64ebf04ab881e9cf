/*
 * Feeds a RecyclerView with one title row followed by one row per entry in buildings.
 * getItemViewType marks position 0 as the title. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder shifts the later positions down by one to index the list. Taps on building
 * rows all go through one shared forwarder to the optional onItemClick callback.
 */
package estimate.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding.EstimateBuilding
import estimate.list.holder.EstimateViewHolder
import estimate.list.holder.TitleViewHolder
import ui.adapter.base.ItemViewHolder

class EstimateAdapter(
    private val onItemClick: ((EstimateBuilding, Int) -> Unit)? = null
) :
    RecyclerView.Adapter<ItemViewHolder<*>>() {

    /**
     * Public and mutable. The adapter never notifies RecyclerView of changes itself, so callers
     * that edit or replace it have to trigger the refresh.
     */
    var buildings = mutableListOf<EstimateBuilding>()

    companion object {
        private const val TITLE = 0
        private const val ITEM = 1
    }

    /**
     * Non-null function handed to every building holder. It calls onItemClick only when one was
     * supplied, so taps do nothing otherwise.
     */
    inner class ClickForwarder : (EstimateBuilding, Int) -> Unit {
        override fun invoke(building: EstimateBuilding, position: Int) {
            onItemClick?.invoke(building, position)
        }
    }

    private val clickForwarder = ClickForwarder()

    override fun getItemCount(): Int {
        // The extra one is the title row, so an empty list still yields one row.
        return 1 + buildings.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                holder.itemView.visibility = View.VISIBLE
            }
            is EstimateViewHolder -> {
                // Row 1 maps to buildings[0], because row 0 is the title.
                val data = buildings[position - 1]
                holder.bind(data, position)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            // The literals 0 and 1 match TITLE and ITEM as returned by getItemViewType.
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_estimate_list_title, parent, false)
                TitleViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_estimate_list_item, parent, false)
                EstimateViewHolder(
                    view,
                    clickForwarder
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int) = if (position == 0) {
        TITLE
    } else {
        ITEM
    }
}
