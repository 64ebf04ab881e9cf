/*
 * Builds EstimateViewHolder rows for EstimateModel items and hands each holder the edit and
 * estimate callbacks given to the adapter. Both callbacks default to null, in which case the
 * holder's taps do nothing.
 */
package f.a.b.b.a.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import domain.estate.EstimateModel
import f.a.b.b.a.history.holder.EstimateViewHolder
import ui.adapter.base.ItemListAdapter

class HistoryEstimateAdapter(
    private val onEditClick: (() -> Unit)? = null,
    private val onEstimateClick: (() -> Unit)? = null
) : ItemListAdapter<EstimateModel>(EstimateDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_history_estimate, parent, false)
        return EstimateViewHolder(
            view,
            onEditClick,
            onEstimateClick
        )
    }

    class EstimateDiffCallback : DiffUtil.ItemCallback<EstimateModel>() {
        override fun areItemsTheSame(oldItem: EstimateModel, newItem: EstimateModel): Boolean {
            // Items match by orgPrice only, so an update that keeps the original price is diffed
            // as a content change of the same row, while two models sharing an orgPrice are
            // treated as one item.
            return oldItem.orgPrice == newItem.orgPrice
        }

        override fun areContentsTheSame(oldItem: EstimateModel, newItem: EstimateModel): Boolean {
            return oldItem == newItem
        }
    }
}
