/*
 * Lists HistoryTradeModel records as expandable ExpandableViewHolder rows, each given onExpand. A
 * tap logs, reports an analytics event, flips the tapped model's isExpand flag in place, and uses
 * expandedPosition, kept across taps, to collapse the row opened before. isNewHistory, fixed at
 * construction, chooses which event is tracked.
 */
package map.range.info.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import ui.estate.list.ExpandableViewHolder
import domain.estate.HistoryTradeModel
import f.a.b.x0.e.e.estate.EstateNewClickEvent
import domain.source.MapDetailNewClickEvent
import app.tracking.AnalyticsTracker
import app.log.core.Logger
import com.privovio.realestate.R

/**
 * With the default of true, callers that pass nothing report MapDetailNewClickEvent.
 */
class NewHistoryTradeAdapter(
    private val isNewHistory: Boolean = true
) : ItemListAdapter<HistoryTradeModel>(NewHistoryTradeDiff()) {
    private val tag = NewHistoryTradeAdapter::class.java.simpleName
    private var expandedPosition = -1

    class NewHistoryTradeDiff : DiffUtil.ItemCallback<HistoryTradeModel>() {
        override fun areItemsTheSame(
            oldItem: HistoryTradeModel,
            newItem: HistoryTradeModel
        ): Boolean {
            // A flipped isExpand makes a submitted copy of a record a different item to DiffUtil.
            return oldItem.recordId == newItem.recordId && oldItem.isExpand == newItem.isExpand
        }

        override fun areContentsTheSame(
            oldItem: HistoryTradeModel,
            newItem: HistoryTradeModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    private val onExpand: (HistoryTradeModel, Int) -> Unit = { recordItem, position ->
        Logger.log(Log.DEBUG, tag, "onHistoryExpand.")
        if (isNewHistory) {
            AnalyticsTracker.track(MapDetailNewClickEvent())
        } else {
            AnalyticsTracker.track(EstateNewClickEvent())
        }
        recordItem.isExpand = !recordItem.isExpand
        notifyItemChanged(position)

        // Collapse the previously expanded item, if it is still in the list
        if (expandedPosition != -1 && expandedPosition != position && expandedPosition < itemCount) {
            // Example: row 0 open, row 3 tapped: row 3 opens, row 0 is closed and redrawn, and
            // expandedPosition becomes 3.
            val model = getItem(expandedPosition)
            model.isExpand = false
            notifyItemChanged(expandedPosition)
        }
        expandedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_new_history_trade, parent, false)
        return ExpandableViewHolder(view, onExpand)
    }
}
