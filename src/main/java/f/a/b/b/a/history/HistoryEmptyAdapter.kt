/*
 * Inflates a placeholder row for each Boolean item; EmptyViewHolder uses the value to either show
 * the row at a fixed height or collapse it.
 */
package f.a.b.b.a.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import f.a.b.b.a.history.holder.EmptyViewHolder
import ui.adapter.base.ItemListAdapter

class HistoryEmptyAdapter : ItemListAdapter<Boolean>(EmptyDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_history_empty, parent, false)
        return EmptyViewHolder(view)
    }

    class EmptyDiffCallback : DiffUtil.ItemCallback<Boolean>() {
        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            // A Boolean has no other identity, so the same value means the same item; true and
            // false never match, so a flip is diffed as a removal plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }
    }
}
