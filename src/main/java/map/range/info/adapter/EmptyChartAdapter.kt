/*
 * Supplies a placeholder row for the chart list, showing each Boolean item in an EmptyViewHolder
 * over the same layout MapChartAdapter uses for its charts.
 */
package map.range.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import f.a.b.b.a.history.holder.EmptyViewHolder
import com.privovio.realestate.R

class EmptyChartAdapter : ItemListAdapter<Boolean>(diffCallback = EmptyChartDiff()) {

    /**
     * With Boolean items there is nothing but the value to compare, so identity and contents share
     * one equality test.
     */
    class EmptyChartDiff : DiffUtil.ItemCallback<Boolean>() {
        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.adapter_history_map_chart, parent, false)
        return EmptyViewHolder(view)
    }
}
