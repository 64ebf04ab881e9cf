package ui.adapter.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 基本RecyclerView Adapter
 */
abstract class ItemListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * 每個可顯示在RecyclerView的item最少都必須繼承此ItemViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bound position is passed to bind, and ExpandableViewHolder relies on
        // it to show its title only on row 0.
        @Suppress("UNCHECKED_CAST")
        (holder as ItemViewHolder<T>).bind(getItem(position), position)
    }

    // Callers pass the list by name (submitList(list = ...)), which only a Kotlin declaration allows.
    override fun submitList(list: List<T>?) = super.submitList(list)
}
