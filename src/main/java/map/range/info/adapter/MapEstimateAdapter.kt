/*
 * Shows ResponseMapSimple price summaries in PriceInfoHolder rows over the
 * adapter_history_map_estimate layout.
 */
package map.range.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.base.ItemListAdapter
import app.map.info.holders.PriceInfoHolder
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseMapSimple

class MapEstimateAdapter :
    ItemListAdapter<ResponseMapSimple>(MapEstimateDiff()) {

    class MapEstimateDiff : DiffUtil.ItemCallback<ResponseMapSimple>() {
        override fun areItemsTheSame(
            oldItem: ResponseMapSimple,
            newItem: ResponseMapSimple
        ): Boolean {
            // Rows are matched by pingPriceAverage alone. A new response with the same average but
            // other fields changed is rebound in place through areContentsTheSame, while a changed
            // average makes DiffUtil remove the old row and insert a new one.
            return oldItem.pingPriceAverage == newItem.pingPriceAverage
        }

        override fun areContentsTheSame(
            oldItem: ResponseMapSimple,
            newItem: ResponseMapSimple
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_history_map_estimate, parent, false)
        return PriceInfoHolder(view)
    }
}
