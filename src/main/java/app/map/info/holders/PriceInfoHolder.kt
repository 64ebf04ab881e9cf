/*
 * Binds a map price summary response to a card that shows the average price, its absolute change
 * and its percent change. A response with code 0 fills and shows the price card, and any other
 * code hides it and shows the empty-state card instead. The change label's text and background,
 * and the color of the percent, unit, price and title texts, are each chosen by whether their
 * change value is zero, positive or negative.
 */
package app.map.info.holders

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseMapSimple
import ui.adapter.base.ItemViewHolder

class PriceInfoHolder(itemView: View) : ItemViewHolder<Any>(itemView) {
    val averagePriceText = itemView.findViewById<TextView>(R.id.range_avg_price_textView)
    val upDownText = itemView.findViewById<TextView>(R.id.up_down_textView)
    val percentText = itemView.findViewById<TextView>(R.id.percent_textView)
    val rangeUnitText = itemView.findViewById<TextView>(R.id.range_avg_unit_textView)
    val rangeTitleText = itemView.findViewById<TextView>(R.id.range_avg_price_title)
    val priceInfoCard = itemView.findViewById<CardView>(R.id.price_info_content)
    val emptyContentCard = itemView.findViewById<CardView>(R.id.empty_content_cardView)
    /**
     * Kept from the layout at construction, because the up and down branches replace the
     * background and a later zero change must restore the original.
     */
    private val defaultUpDownBackground = upDownText.background

    override fun bind(item: Any, position: Int) {
        val infoModel = item as ResponseMapSimple
        // Only code 0 counts as data to show; code 1, for example, takes the else branch and shows
        // the empty card.
        if (infoModel.code == 0) {
            priceInfoCard.visibility = View.VISIBLE
            emptyContentCard.visibility = View.GONE
            averagePriceText.text = infoModel.pingPriceAverage.toString()
            when {
                // This is exact equality with 0.0, so even a tiny nonzero value takes the up or
                // down branch.
                infoModel.discrepancy == 0.0 -> {
                    upDownText.text = itemView.context.getString(R.string.map_info_equal)
                    upDownText.background = defaultUpDownBackground
                }
                infoModel.discrepancy > 0 -> {
                    upDownText.text = String.format(itemView.context.getString(R.string.map_info_up),infoModel.discrepancy)
                    upDownText.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_red_rectangle)
                }
                else -> {
                    // The negative value is flipped so the down text gets a positive number; for
                    // example, -1.5 is formatted as 1.5.
                    upDownText.text = String.format(itemView.context.getString(R.string.map_info_down),infoModel.discrepancy * -1)
                    upDownText.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_green_rectangle)
                }
            }
            when {
                // Each branch sets all four text colors, so a recycled row never keeps a color
                // from its last bind.
                infoModel.discrepancyRatio == 0.0 -> {
                    percentText.text = itemView.context.getString(R.string.map_ratio_default)
                    percentText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                    rangeUnitText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                    averagePriceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                    rangeTitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))

                }
                infoModel.discrepancyRatio > 0 -> {
                    // Positive ratios get an explicit plus sign, so 2.5 shows as +2.5%.
                    percentText.text = "+" + infoModel.discrepancyRatio.toString() + "%"
                    percentText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_ce4646))
                    rangeUnitText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_ce4646))
                    averagePriceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_ce4646))
                    rangeTitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_ce4646))
                }
                else -> {
                    // Negative ratios already carry their minus sign from toString, so -1.2 shows
                    // as -1.2%.
                    percentText.text = infoModel.discrepancyRatio.toString() + "%"
                    percentText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_568a62))
                    rangeUnitText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_568a62))
                    averagePriceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_568a62))
                    rangeTitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_568a62))
                }
            }
        } else {
            // Only the two cards' visibility changes here, so texts and colors from an earlier
            // bind stay inside the hidden card.
            priceInfoCard.visibility = View.GONE
            emptyContentCard.visibility = View.VISIBLE
        }
    }
}
