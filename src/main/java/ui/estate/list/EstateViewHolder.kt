/*
 * Fills one trade row from a HistoryTradeModel and hands card clicks to EstateClickListener. The
 * adapter calls bind with each item and its position. The expanded section and the open/close icon
 * only mirror the model's isExpand flag and never change it, so toggling is up to the owner of the
 * callback and a later rebind.
 */
package ui.estate.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.AddressSpanBinder
import com.privovio.realestate.R
import domain.estate.HistoryTradeModel
import domain.source.MapEntrySource
import ui.adapter.base.ItemViewHolder

class EstateViewHolder(itemView: View, val onItemClick: ((HistoryTradeModel, Int) -> Unit)?) :
    ItemViewHolder<Any>(itemView) {
    val expandContent: ConstraintLayout = itemView.findViewById(R.id.expend_content)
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

    override fun bind(item: Any, position: Int) {
        // Any item that is not a HistoryTradeModel throws ClassCastException here.
        val data = item as HistoryTradeModel

        priceText.text = "${data.pingPrice}"
        // %.0f rounds to a whole number, so 1234.6 shows as 1235, in the default locale's format.
        totalPriceText.text = String.format("%.0f", data.totalPrice)
        tradeDateText.text = data.dateString
        // The address text is set only when an address is present.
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

        // GONE rather than INVISIBLE, so a collapsed card takes no space for the hidden details.
        expandContent.visibility = if (data.isExpand) View.VISIBLE else View.GONE
        expandImage.setImageResource(if (data.isExpand) R.drawable.ic_btn_close else R.drawable.ic_btn_open)

        // A fresh listener is set on each bind so the click reports this row's item and position
        // rather than a recycled row's.
        cardView.setOnClickListener(EstateClickListener(this, data, position))

        // This holder hides the new badge in every case; ExpandableViewHolder instead shows it
        // from isNewData.
        newImage.visibility = View.GONE
    }
}
