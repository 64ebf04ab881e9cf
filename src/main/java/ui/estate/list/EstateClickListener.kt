/*
 * Relays a card click to the holder's optional callback, with the item and position captured at
 * bind.
 */
package ui.estate.list

import android.view.View
import domain.estate.HistoryTradeModel

class EstateClickListener(
    private val holder: EstateViewHolder,
    private val item: HistoryTradeModel,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onItemClick?.invoke(item, position)
    }
}
