/*
 * Passes a bound pair to the chart view, with the first element as the annual price list and the
 * second as a Float.
 */
package f.a.b.b.a.history.holder

import android.view.View
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseUserHouseHistory
import com.privovio.realestate.view.chart.HistoryChart
import ui.adapter.base.ItemViewHolder

class ChartViewHolder(itemView: View) : ItemViewHolder<Pair<*, *>>(itemView) {

    private val chart = itemView.findViewById<HistoryChart>(R.id.line_chart)

    override fun bind(item: Pair<*, *>, position: Int) {
        // The second element must be a Float or the cast throws.
        chart.setPriceHistory(
            item.first as List<ResponseUserHouseHistory.AnnualPingPrice>,
            item.second as Float
        )
    }
}
