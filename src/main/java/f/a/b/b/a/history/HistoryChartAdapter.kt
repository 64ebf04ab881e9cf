/*
 * Feeds pairs of a price-history list and a Float to ChartViewHolder, which draws them on a chart;
 * ChartDiffCallback tells list updates which old and new pairs match.
 */
package f.a.b.b.a.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import f.a.b.b.a.history.holder.ChartViewHolder
import ui.adapter.base.ItemListAdapter

class HistoryChartAdapter : ItemListAdapter<Pair<*, *>>(ChartDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_history_chart, parent, false)
        return ChartViewHolder(view)
    }

    class ChartDiffCallback : DiffUtil.ItemCallback<Pair<*, *>>() {
        override fun areItemsTheSame(oldItem: Pair<*, *>, newItem: Pair<*, *>): Boolean {
            // Identity rests on the Float alone, so two pairs with the same second value count as
            // one item; a second element that is not a Float throws here.
            return (oldItem.second as Float) == (newItem.second as Float)
        }

        override fun areContentsTheSame(oldItem: Pair<*, *>, newItem: Pair<*, *>): Boolean {
            return oldItem == newItem
        }
    }
}
