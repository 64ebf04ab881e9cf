/*
 * Shows Places autocomplete predictions, one address row each, from the public predictions list
 * that the caller fills and notifies. Each row shows the prediction's full text, with the parts
 * matching the query styled through styleSpan. The click listener gets the adapter, the position
 * and the holder. This lets a tap report both the prediction and the text the row displays.
 */
package app.search.list

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.realestate.R
import com.google.android.libraries.places.api.model.AutocompletePrediction

class SearchResultAdapter(val clickListener: ResultClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * adapter回傳點擊事件
     */
    interface ResultClickListener {
        fun onPredictionClick(prediction: AutocompletePrediction, text: String)
    }

    val predictions: MutableList<AutocompletePrediction> = mutableListOf()

    /**
     * A single bold span is passed for every row; getFullText applies it to the ranges of the full
     * text that matched the query.
     */
    private val styleSpan: CharacterStyle = StyleSpan(Typeface.BOLD)

    class SearchResultViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val addressTextView: TextView = itemView.findViewById(R.id.address_textView)
    }

    override fun getItemCount(): Int {
        return predictions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchResultViewHolder
        // The text set here is a styled CharSequence, not a plain String, so the bold matches show
        // in the row.
        viewHolder.addressTextView.text = predictions[position].getFullText(styleSpan)
        // The holder is passed along so the click can read back the text shown in this row.
        viewHolder.itemView.setOnClickListener(
            SearchResultClickListener(
                adapter = this,
                position = position,
                holder = viewHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_search_result, parent, false)
        return SearchResultViewHolder(view)
    }
}
