/*
 * Binds a filter item to a list row: the text's left icon shows whether the filter is at its
 * default state, and clicks on the text run the callback given at construction.
 */
package app.map.info.holders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import ui.adapter.base.ItemViewHolder
import ui.filter.model.FilterModel

class FilterHolder(itemView: View,val onClick: (() -> Unit)?) : ItemViewHolder<Any>(itemView) {
    val filterText = itemView.findViewById<TextView>(R.id.filter_textView)

    override fun bind(item: Any, position: Int) {
        // Any item that is not a FilterModel throws ClassCastException here.
        val filterItem = item as FilterModel
        if (filterItem.isDefault()) {
            filterText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.ic_icon_map_setting_normal), null, null, null)
        } else {
            filterText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.ic_icon_map_setting_active), null, null, null)
        }
        // A new listener is set on each bind and reads onClick from this holder, so a null
        // callback makes clicks do nothing.
        filterText.setOnClickListener(FilterClickListener(this))
    }
}
