/*
 * Same relay as EstateClickListener but for ExpandableViewHolder: a card click calls its optional
 * callback with the bound item and position.
 */
package ui.estate.list

import android.view.View
import domain.estate.HistoryTradeModel

class ExpandableClickListener(
    private val owner: ExpandableViewHolder,
    private val item: HistoryTradeModel,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onItemClick?.invoke(item, position)
    }
}
