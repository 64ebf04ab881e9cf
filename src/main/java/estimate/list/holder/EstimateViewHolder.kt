/*
 * Fills one building card with the new-data marker, address, purchase date, estimated price and
 * return rate. The sign of the rate picks the text colour and the background of the price area. A
 * missing estimate or rate shows dashes in a grey style. A tap on the card logs the item and
 * passes it, with its adapter position, to the supplied callback.
 */
package estimate.list.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding.EstimateBuilding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.adapter.base.ItemViewHolder
import util.Logger
import android.util.Log

class EstimateViewHolder(
    itemView: View,
    private val onItemClick: (EstimateBuilding, Int) -> Unit
) : ItemViewHolder<EstimateBuilding>(itemView) {

    private val logTag = EstimateViewHolder::class.java.simpleName

    private val newDataView = itemView.findViewById<View>(R.id.new_data_view)
    private val priceContentLayout =
        itemView.findViewById<LinearLayout>(R.id.price_content_linearLayout)
    private val priceTextView = itemView.findViewById<TextView>(R.id.price_textView)
    private val addressTextView = itemView.findViewById<TextView>(R.id.address_textView)
    private val buyDateTextView = itemView.findViewById<TextView>(R.id.buy_date_textView)
    private val rateTextView = itemView.findViewById<TextView>(R.id.rate_textView)
    private val buildingCardView = itemView.findViewById<CardView>(R.id.building_cardView)

    /**
     * Every branch sets each view it touches, so a recycled holder keeps no leftover text, colour
     * or visibility from an earlier building.
     */
    override fun bind(item: EstimateBuilding, position: Int) {
        //有最新資料才不顯示
        newDataView.visibility = if (item.hasLatestData == 1) View.GONE else View.VISIBLE

        //設定地址
        addressTextView.text = item.completeAddress()
        
        //設定購屋時間
        item.transactionDate?.let { transactionDate ->
            val simpleDateFormat = SimpleDateFormat("購屋日期 yyyy年MM月dd日", Locale.TAIWAN)
            // transactionDate is read as seconds and scaled to milliseconds for Date; for example,
            // 86400 becomes 86400000 ms.
            val date = Date(transactionDate.toLong() * 1000)
            buyDateTextView.text = simpleDateFormat.format(date)
            buyDateTextView.visibility = View.VISIBLE
        } ?: kotlin.run {
            // With no date the row is hidden rather than left showing an earlier bind's value.
            buyDateTextView.visibility = View.GONE
        }

        //設定估計金額
        priceTextView.text = item.estimateData?.estimatedPrice.toString()
        //設定回報率
        item.estimateData?.estimatedRateOfReturn?.let { estimatedRateOfReturn ->
            var rateText = "${estimatedRateOfReturn.toDouble()}%"
            // A rate of exactly 0 gets dark blue. A rate above zero gets a + prefix and red. A
            // rate below zero keeps its own minus sign and gets green. For example, 2.5 shows
            // "+2.5%" and -1.0 shows "-1.0%".
            when {
                //0
                estimatedRateOfReturn.toDouble() == 0.0 -> {
                    rateTextView.setTextColor(
                        itemView.resources.getColor(
                            R.color.dark_blue,
                            itemView.context.theme
                        )
                    )
                    priceContentLayout.background =
                        itemView.context.getDrawable(R.drawable.shape_dark_blue_half_rectangle)
                }
                //正數
                estimatedRateOfReturn.toDouble() > 0 -> {
                    rateText = "+$rateText"
                    rateTextView.setTextColor(
                        itemView.resources.getColor(
                            R.color.color_ce4646,
                            itemView.context.theme
                        )
                    )
                    priceContentLayout.background =
                        itemView.context.getDrawable(R.drawable.shape_red_half_rectangle)
                }
                //負數
                else -> {
                    rateTextView.setTextColor(
                        itemView.resources.getColor(
                            R.color.color_568a62,
                            itemView.context.theme
                        )
                    )
                    priceContentLayout.background =
                        itemView.context.getDrawable(R.drawable.shape_green_half_rectangle)
                }
            }
            //設定回報率
            rateTextView.text = rateText
        } ?: kotlin.run {
            // Runs when estimateData or its rate is null. It also overwrites the price text set
            // above, which reads "null" when estimateData is null, so the card shows dashes
            // instead.
            rateTextView.setTextColor(
                itemView.resources.getColor(
                    R.color.brown_grey,
                    itemView.context.theme
                )
            )
            priceContentLayout.background =
                itemView.context.getDrawable(R.drawable.shape_brown_grey_half_rectangle)
            priceTextView.text = "---"
            rateTextView.text = "---%"
        }

        //卡片點擊
        buildingCardView.setOnClickListener {
            Logger.log(Log.DEBUG, logTag, "buildingCardView click:$item")
            // position is the one captured at bind time, and it counts the title row, so the first
            // building arrives as 1.
            onItemClick.invoke(item, position)
        }
    }
}
