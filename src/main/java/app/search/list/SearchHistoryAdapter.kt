/*
 * Shows past search addresses, one text row per SearchHistoryModel in items. The caller fills
 * items and notifies the adapter. Each bind sets the address text and attaches a
 * SearchHistoryClickListener with this adapter and the position. On a tap, that listener hands the
 * entry at that position to clickListener.onAddressClick.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.history.SearchHistoryModel
import com.privovio.realestate.R

class SearchHistoryAdapter(val clickListener: HistoryClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * adapter回傳點擊事件
     */
    interface HistoryClickListener {
        fun onAddressClick(searchHistoryModel: SearchHistoryModel)
    }

    /**
     * This list is read both when binding and when a click fires, so edits must be followed by a
     * notify call to keep positions matching.
     */
    val items: MutableList<SearchHistoryModel> = mutableListOf()

    class SearchHistoryViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val addressTextView: TextView = itemView.findViewById(R.id.address_textView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchHistoryViewHolder
        viewHolder.addressTextView.text = items[position].address
        // The position is fixed at bind time and looked up in items only when the tap happens.
        viewHolder.itemView.setOnClickListener(
            SearchHistoryClickListener(
                adapter = this@SearchHistoryAdapter,
                position = position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_search_history, parent, false)

        return SearchHistoryViewHolder(view)
    }
}
