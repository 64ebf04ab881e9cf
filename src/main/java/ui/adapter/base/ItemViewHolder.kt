package ui.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 基本RecyclerView viewHolder
 */
abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bind data used to bind a given type of item to the views in
     * the container.
     */
    abstract fun bind(item: T, position: Int)
}
