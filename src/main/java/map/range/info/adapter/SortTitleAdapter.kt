/*
 * Shows sort title rows in NearTradeViewHolder, passing every holder the onClick callback given to
 * the constructor.
 */
package map.range.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import f.a.b.b.a.history.holder.NearTradeViewHolder
import com.privovio.realestate.R

class SortTitleAdapter(private val onClick: () -> Unit) :
    ItemListAdapter<Pair<*, String>>(SortTitleDiff()) {

    class SortTitleDiff : DiffUtil.ItemCallback<Pair<*, String>>() {
        override fun areItemsTheSame(oldItem: Pair<*, String>, newItem: Pair<*, String>): Boolean {
            // Rows are matched by the String in second; first is untyped and counts only in
            // areContentsTheSame, so a changed first value rebinds the existing row.
            return oldItem.second == newItem.second
        }

        override fun areContentsTheSame(oldItem: Pair<*, String>, newItem: Pair<*, String>): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflaster = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = inflaster.inflate(R.layout.adapter_history_sort_title, parent, false)
        return NearTradeViewHolder(view, onClick)
    }
}
