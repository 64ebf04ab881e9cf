/*
 * Shows a single footer row whose visibility follows a Boolean item: submitting a list holding one
 * true shows it, and one false hides it, with DiffUtil comparing the values.
 */
package app.forum.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterNoMoreFooterBinding

/**
 * 沒有更多資料時顯示的footer adapter
 */
class NoMoreFooterAdapter
    : ListAdapter<Boolean, RecyclerView.ViewHolder>(NoMoreFooterDiffCallback()) {

    class NoMoreFooterViewHolder(val binding: AdapterNoMoreFooterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterNoMoreFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoMoreFooterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NoMoreFooterViewHolder){
            val getNoMoreFooterItem = getItem(position) as Boolean
            // isVisible false makes the root GONE, so a false item takes no space in the list.
            binding.root.isVisible = getNoMoreFooterItem
        }
    }

    class NoMoreFooterDiffCallback : DiffUtil.ItemCallback<Boolean>() {
        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            // The value is its own identity, so a change from false to true is a removal plus an
            // insertion, not a rebind.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean = oldItem == newItem

    }
}
