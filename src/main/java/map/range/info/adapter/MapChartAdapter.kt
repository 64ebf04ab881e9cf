/*
 * Shows chart rows in LineChartHolder, each item a Pair whose first element is a list and whose
 * second is untyped.
 */
package map.range.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import app.map.info.holders.LineChartHolder
import com.privovio.realestate.R

class MapChartAdapter : ItemListAdapter<Pair<List<*>, *>>(diffCallback = MapChartDiff()) {

    class MapChartDiff : DiffUtil.ItemCallback<Pair<List<*>, *>>() {
        override fun areItemsTheSame(
            oldItem: Pair<List<*>, *>,
            newItem: Pair<List<*>, *>
        ): Boolean {
            // Only list sizes are compared, so a 12-entry list replacing another 12-entry list
            // counts as the same row and is updated in place rather than removed and inserted.
            return oldItem.first.size == newItem.first.size
        }

        override fun areContentsTheSame(
            oldItem: Pair<List<*>, *>,
            newItem: Pair<List<*>, *>
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_history_map_chart, parent, false)
        return LineChartHolder(view)
    }
}
