/*
 * Sizes and shows or hides a placeholder row from its Boolean item.
 */
package f.a.b.b.a.history.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemViewHolder

class EmptyViewHolder(itemView: View) : ItemViewHolder<Boolean>(itemView) {

    override fun bind(item: Boolean, position: Int) {
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        if (item.not()) {
            // Zero size plus GONE keeps a false row from taking any space in the list.
            layoutParams.height = 0
            layoutParams.width = 0
        } else {
            // Below, adding 0.5 before toInt rounds the pixel height; at density 2.0, 250 * 2.0 +
            // 0.5 = 500.5 gives 500.
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            // 250dp converted to pixels
            layoutParams.height =
                (itemView.context.resources.displayMetrics.density * 250F + 0.5F).toInt()
        }
        itemView.visibility = if (item) View.VISIBLE else View.GONE
    }
}
