/*
 * Binds a HistoryTradeModel row that may stand for an empty state and may carry a section title.
 * The title shows only at position 0, which the adapter passes on from onBindViewHolder. A model
 * with an empty recordId shows the empty text instead of the content. Otherwise the fields are
 * filled as in EstateViewHolder, with the expanded section following isExpand, the new badge
 * following isNewData, and card clicks going through ExpandableClickListener to the optional
 * callback.
 */
package ui.estate.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.AddressSpanBinder
import com.privovio.realestate.R
import domain.estate.HistoryTradeModel
import domain.source.MapEntrySource
import ui.adapter.base.ItemViewHolder

class ExpandableViewHolder(itemView: View, val onItemClick: ((HistoryTradeModel, Int) -> Unit)?) :
    ItemViewHolder<Any>(itemView) {
    private val expandContent: ConstraintLayout = itemView.findViewById(R.id.expend_content)
    private val cardView: CardView = itemView.findViewById(R.id.cardView)
    private val priceText: TextView = itemView.findViewById(R.id.price_ping_textView)
    private val totalPriceText: TextView = itemView.findViewById(R.id.total_price_textView)
    private val tradeDateText: TextView = itemView.findViewById(R.id.trade_date_textView)
    private val addressText: TextView = itemView.findViewById(R.id.address_textView)
    private val totalPingText: TextView = itemView.findViewById(R.id.total_ping_textView)
    private val buildTypeText: TextView = itemView.findViewById(R.id.build_type_textView)
    private val houseAgeText: TextView = itemView.findViewById(R.id.house_age_textView)
    private val parkTypeText: TextView = itemView.findViewById(R.id.park_type_textView)
    private val houseFormatText: TextView = itemView.findViewById(R.id.house_format_textView)
    private val floorText: TextView = itemView.findViewById(R.id.floor_textView)
    private val memoText: TextView = itemView.findViewById(R.id.memo_textView)
    private val expandImage: ImageView = itemView.findViewById(R.id.expand_imageView)
    private val newImage: ImageView = itemView.findViewById(R.id.new_imageView)
    private val emptyText: TextView = itemView.findViewById(R.id.empty_textView)
    private val titleLayout: LinearLayout = itemView.findViewById(R.id.title_linearLayout)
    private val contentLayout: LinearLayout = itemView.findViewById(R.id.content_linearLayout)

    override fun bind(item: Any, position: Int) {
        // Any item that is not a HistoryTradeModel throws ClassCastException here.
        val data = item as HistoryTradeModel

        // For rows 0, 1 and 2, only row 0 shows the title. Moving an item to the top needs a
        // rebind for the title to follow it.
        titleLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
        // emptyText and contentLayout take opposite visibilities, so exactly one of them shows for
        // each row.
        emptyText.visibility = if (data.recordId.isEmpty()) View.VISIBLE else View.GONE
        contentLayout.visibility = if (data.recordId.isNotEmpty()) View.VISIBLE else View.GONE

        // For an empty record, nothing below runs, so no fields, listener, expand state or badge
        // are set on this bind.
        if (data.recordId.isNotEmpty()) {
            priceText.text = "${data.pingPrice}"
            // %.0f rounds to a whole number, so 1234.6 shows as 1235.
            totalPriceText.text = String.format("%.0f", data.totalPrice)
            tradeDateText.text = data.dateString
            data.address?.let { address ->
                AddressSpanBinder.bindAddress(addressText, address, MapEntrySource.ESTATE)
            }
            totalPingText.text = String.format("%.0f", data.pings)
            buildTypeText.text = data.buildType
            houseAgeText.text = "${data.houseAge}"
            parkTypeText.text = data.parkType
            houseFormatText.text = data.houseFormat
            floorText.text = "${data.floor}"
            memoText.text = data.memo

            // GONE lets a collapsed card drop the space taken by the details.
            expandContent.visibility = if (data.isExpand) View.VISIBLE else View.GONE
            expandImage.setImageResource(if (data.isExpand) R.drawable.ic_btn_close else R.drawable.ic_btn_open)

            // A listener is made on each bind so that a click reports this row's item and
            // position.
            cardView.setOnClickListener(ExpandableClickListener(this, data, position))

            // Set on every bind of a non-empty record, so a recycled holder drops a badge left
            // over from an earlier row.
            newImage.visibility = if (data.isNewData) View.VISIBLE else View.GONE
        }
    }
}
