package ui.adapter.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * 基本RecyclerView Adapter
 */
abstract class ItemListAdapter<T, VH : ItemViewHolder<T>>(itemCallBack: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(itemCallBack) {

    /**
     * 每個可顯示在RecyclerView的item最少都必須繼承此ItemViewHolder
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // The holder's own adapter position is passed to bind, and ExpandableViewHolder relies on
        // it to show its title only on row 0.
        holder.bind(getItem(holder.bindingAdapterPosition), holder.bindingAdapterPosition)
    }
}
