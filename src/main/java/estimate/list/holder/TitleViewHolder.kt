/*
 * Shows the title row when bound with true and hides it when bound with false.
 */
package estimate.list.holder

import android.view.View
import ui.adapter.base.ItemViewHolder

class TitleViewHolder(itemView: View) : ItemViewHolder<Boolean>(itemView) {
    override fun bind(item: Boolean, position: Int) {
        itemView.visibility = if (item) View.VISIBLE else View.GONE
    }
}
