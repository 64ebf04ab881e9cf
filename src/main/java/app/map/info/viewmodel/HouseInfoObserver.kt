/*
 * Fills the marker info screen from one transaction record each time the observed value changes.
 * Each view is looked up on the activity by id, then given the prices, address, size, build state,
 * age, parking, layout, floor and memo. The activity's isHigh flag chooses both the toolbar title
 * string and one text color shared by all six price views, so the two branches must stay in step.
 * The address goes through AddressSpanBinder with the map-detail entry source instead of a plain
 * text assignment.
 */
package app.map.info.viewmodel

import android.widget.TextView
import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseHouseHistory
import com.privovio.realestate.ui.map.markerinfo.MarkerInfoActivity
import app.map.AddressSpanBinder
import domain.source.MapEntrySource

class HouseInfoObserver(private val activity: MarkerInfoActivity) : Observer<ResponseHouseHistory.TransactionItem> {
    override fun onChanged(historyItem: ResponseHouseHistory.TransactionItem) {
        activity.findViewById<TextView>(R.id.total_price_textView).text = historyItem.totalPrice.toString()
        activity.findViewById<TextView>(R.id.ping_price_textView).text = historyItem.pingPrice.toString()
        // Color
        if (activity.isHigh) {
            // Both branches set the same title view and the same six price views. A view added to
            // only one branch would keep whatever color an earlier change gave it.
            activity.findViewById<TextView>(R.id.toolbar_title_textView).text = activity.getString(R.string.map_marker_info_title_high)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.total_price_title_textView), R.color.color_ce4646)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.total_price_textView), R.color.color_ce4646)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.total_price_unit_textView), R.color.color_ce4646)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.ping_price_title_textView), R.color.color_ce4646)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.ping_price_textView), R.color.color_ce4646)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.ping_price_unit), R.color.color_ce4646)
        } else {
            activity.findViewById<TextView>(R.id.toolbar_title_textView).text = activity.getString(R.string.map_marker_info_title_low)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.total_price_title_textView), R.color.color_568a62)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.total_price_textView), R.color.color_568a62)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.total_price_unit_textView), R.color.color_568a62)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.ping_price_title_textView), R.color.color_568a62)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.ping_price_textView), R.color.color_568a62)
            activity.setTextColorRes(activity.findViewById<TextView>(R.id.ping_price_unit), R.color.color_568a62)
        }
        // House info
        activity.findViewById<TextView>(R.id.my_house_address_textView).apply {
            AddressSpanBinder.bindAddress(
                this,
                historyItem.completedAddress,
                MapEntrySource.MAP_DETAIL
            )
        }
        activity.findViewById<TextView>(R.id.my_house_pings_textView).text = historyItem.totalPing.toString()
        activity.findViewById<TextView>(R.id.my_house_build_type_textView).text = historyItem.buildState
        activity.findViewById<TextView>(R.id.trade_house_age_textView).text = historyItem.houseAge.toString()
        // When parkingSpaceType is null, the parking view is left untouched, so it keeps its
        // layout text or the value from an earlier change.
        historyItem.parkingSpaceType?.let {
            activity.findViewById<TextView>(R.id.my_house_park_type_textView).text = it
        }
        // The format string is filled in order with roomNum, hallNum and healthNum. If the string
        // expects more arguments, or other types, than these three, String.format throws.
        activity.findViewById<TextView>(R.id.my_house_format_textView).text = String.format(
            activity.getString(R.string.map_marker_info_house_format),
            historyItem.roomNum,
            historyItem.hallNum,
            historyItem.healthNum
        )
        activity.findViewById<TextView>(R.id.my_house_floor_textView).text = historyItem.floor.toString()
        // Memo
        activity.findViewById<TextView>(R.id.trade_memo_textView).text = historyItem.note
    }
}
