/*
 * Binds a pair of price history and total price to the row's history chart.
 */
package app.map.info.holders

import android.view.View
import com.privovio.realestate.R
import com.privovio.realestate.view.chart.HistoryChart
import ui.adapter.base.ItemViewHolder

class LineChartHolder(itemView: View) : ItemViewHolder<Any>(itemView) {
    val chart = itemView.findViewById<HistoryChart>(R.id.line_chart)

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any, position: Int) {
        // first: price history list, second: total price
        val model = item as Pair<*, *>
        // The list's element type is not checked by this cast; a second value that is not a Number
        // throws ClassCastException, and any Number is narrowed to Float.
        chart.setPriceHistory(model.first as List<Nothing>, (model.second as Number).toFloat())
    }
}
