/*
 * Lists buildings found by a search, together with an extra row for adding a building. It is
 * backed by ListAdapter, so items arrive through submitList and changes are diffed by
 * DiffCallback. getItemViewType returns a layout id as the view type. onCreateViewHolder inflates
 * that same id and picks the holder class for it. onBindViewHolder fills the texts, sets a wider
 * start margin on the first row and wires taps to one of the two optional callbacks.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.community.model2.SearchBuildingModel
import com.privovio.realestate.R

class SearchBuildingAdapter(
    private val itemClickListener: ((SearchBuildingModel) -> Unit)? = null,
    private val addClickListener: (() -> Unit)? = null
) : ListAdapter<SearchBuildingModel, RecyclerView.ViewHolder>(DiffCallback()) {

    class BuildingViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView = itemView.findViewById(R.id.title_textView)
        val addressTextView: TextView = itemView.findViewById(R.id.address_textView)
        /**
         * The margin is read from the freshly inflated params, before any bind changes it, so
         * later binds can restore it; it is 0 when the params carry no margins.
         */
        val defaultMarginStart: Int =
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    }

    class AddBuildingViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    class DiffCallback : DiffUtil.ItemCallback<SearchBuildingModel>() {

        override fun areItemsTheSame(
            oldItem: SearchBuildingModel,
            newItem: SearchBuildingModel
        ): Boolean {
            // Rows are matched by buildingId, so an entry whose other fields change keeps its row
            // and is only rebound.
            return oldItem.buildingId == newItem.buildingId
        }

        override fun areContentsTheSame(
            oldItem: SearchBuildingModel,
            newItem: SearchBuildingModel
        ): Boolean {
            // Content equality relies on SearchBuildingModel's equals; a false result triggers a
            // rebind of the matched row.
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types, because they are distinct ints and onCreateViewHolder
        // can pass them straight to inflate.
        return when (getItem(position).type) {
            is SearchBuildingModel.BuildingType.AddBuildingItemType -> {
                R.layout.adapter_search_building_add
            }
            else -> {
                R.layout.adapter_search_building
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is BuildingViewHolder -> {
                // County and district, and road and address, are concatenated with no separator.
                holder.titleTextView.text = item.county + item.district
                holder.addressTextView.text = item.road + item.address
                // Holders are recycled, so the else branch must restore the default margin;
                // otherwise a holder first bound at position 0 would keep the wider margin
                // elsewhere. Example: at density 3.0, 3.0 * 20 + 0.5 = 60.5 truncates to 60 px; at
                // 1.5, it gives 30.5, which becomes 30 px.
                if (position == 0) {
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                        // 20dp converted to px
                        marginStart = (holder.itemView.context.resources.displayMetrics.density * 20f + 0.5f).toInt()
                        // Assigning layoutParams back makes the view request a new layout, so the
                        // changed margin is applied.
                        holder.itemView.layoutParams = this
                    }
                } else {
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                        marginStart = holder.defaultMarginStart
                        holder.itemView.layoutParams = this
                    }
                }
                // The lambda captures the item from this bind, so a tap reports the model shown at
                // that time.
                holder.itemView.setOnClickListener {
                    itemClickListener?.invoke(item)
                }
            }
            else -> {
                // The add row ignores its model and only fires the parameterless add callback.
                holder.itemView.setOnClickListener {
                    addClickListener?.invoke()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id; map it back to the building type
        val type = if (viewType != R.layout.adapter_search_building) {
            SearchBuildingModel.BuildingType.AddBuildingItemType
        } else {
            SearchBuildingModel.BuildingType.RegularBuildingItemType
        }
        return when (type) {
            SearchBuildingModel.BuildingType.RegularBuildingItemType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                BuildingViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                AddBuildingViewHolder(view)
            }
        }
    }
}
