/*
 * Supplies a placeholder row for an empty trade history, inflating adapter_history_empty into an
 * EmptyViewHolder for each Boolean item.
 */
package map.range.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import f.a.b.b.a.history.holder.EmptyViewHolder
import com.privovio.realestate.R

class EmptyHistoryAdapter : ItemListAdapter<Boolean>(diffCallback = EmptyHistoryDiff()) {

    /**
     * Identity and contents use the same test, so replacing true with false is seen as one removal
     * and one insertion rather than an update.
     */
    class EmptyHistoryDiff : DiffUtil.ItemCallback<Boolean>() {
        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_history_empty, parent, false)
        return EmptyViewHolder(view)
    }
}
