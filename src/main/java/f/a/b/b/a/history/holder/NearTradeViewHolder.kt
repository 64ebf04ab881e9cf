/*
 * Shows two strings from a pair, a label and a sort caption, and routes sort taps through
 * SortClickListener to the public onNearTradeClick.
 */
package f.a.b.b.a.history.holder

import android.view.View
import android.widget.TextView
import com.privovio.realestate.R
import ui.adapter.base.ItemViewHolder

class NearTradeViewHolder(
    itemView: View,
    val onNearTradeClick: (() -> Unit)? = null
) : ItemViewHolder<Pair<*, *>>(itemView) {

    private val nearTradeTextView = itemView.findViewById<TextView>(R.id.near_trade_textView)
    private val sortTextView = itemView.findViewById<TextView>(R.id.sort_textView)

    override fun bind(item: Pair<*, *>, position: Int) {
        // Both pair elements must be Strings or the casts throw.
        nearTradeTextView.text = item.first as String
        sortTextView.text = item.second as String
        sortTextView.setOnClickListener(SortClickListener(this))
    }
}
