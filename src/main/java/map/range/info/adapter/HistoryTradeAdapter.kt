/*
 * Lists HistoryTradeModel records as expandable EstateViewHolder rows. Each holder gets onExpand,
 * which flips the tapped model's isExpand flag in place and uses expandedPosition, kept across
 * taps, to collapse the row opened before.
 */
package map.range.info.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import ui.estate.list.EstateViewHolder
import domain.estate.HistoryTradeModel
import app.log.core.Logger
import com.privovio.realestate.R

class HistoryTradeAdapter : ItemListAdapter<HistoryTradeModel>(diffCallback = HistoryTradeDiff()) {
    private val tag = HistoryTradeAdapter::class.java.simpleName
    /**
     * Position of the row tapped last, or -1 before any tap; only onExpand changes it.
     */
    private var expandedPosition = -1

    class HistoryTradeDiff : DiffUtil.ItemCallback<HistoryTradeModel>() {
        override fun areItemsTheSame(
            oldItem: HistoryTradeModel,
            newItem: HistoryTradeModel
        ): Boolean {
            // Because isExpand is part of identity, a submitted copy of a record with a different
            // flag counts as a new row.
            return oldItem.recordId == newItem.recordId && oldItem.isExpand == newItem.isExpand
        }

        override fun areContentsTheSame(
            oldItem: HistoryTradeModel,
            newItem: HistoryTradeModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    private val onExpand: (HistoryTradeModel, Int) -> Unit = { recordItem: HistoryTradeModel, position: Int ->
        Logger.log(Log.DEBUG, tag, "onHistoryExpand.")
        recordItem.isExpand = !recordItem.isExpand
        notifyItemChanged(position)

        // Collapse the previously expanded item, if it is still in the list
        if (expandedPosition != -1 && expandedPosition != position && expandedPosition < itemCount) {
            // Example: row 2 is open and row 5 is tapped: row 5 expands, row 2 is set false and
            // redrawn, and expandedPosition becomes 5. Tapping 5 again only collapses it, since
            // position then equals expandedPosition.
            val model = getItem(expandedPosition)
            model.isExpand = false
            notifyItemChanged(expandedPosition)
        }
        expandedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_history_trade, parent, false)
        return EstateViewHolder(view, onExpand)
    }
}
