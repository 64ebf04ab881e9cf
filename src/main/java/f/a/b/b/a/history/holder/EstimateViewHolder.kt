/*
 * Fills one estimate card from an EstimateModel: a price of 0.0 switches to the empty card,
 * otherwise the prices, rate and spread are written and tinted by isEarn. Each branch sets both
 * cards' visibility, so a reused holder never keeps the state of an earlier model. The edit and
 * estimate text views forward taps to the constructor callbacks, reassigned on every bind in both
 * branches.
 */
package f.a.b.b.a.history.holder

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import domain.estate.EstimateModel
import ui.adapter.base.ItemViewHolder

class EstimateViewHolder(
    itemView: View,
    private val onEditClick: (() -> Unit)? = null,
    private val onEstimateClick: (() -> Unit)? = null
) : ItemViewHolder<EstimateModel>(itemView) {

    private val priceTextView = itemView.findViewById<TextView>(R.id.price_textView)
    private val originalPriceTextView =
        itemView.findViewById<TextView>(R.id.org_price_textView)
    private val pricePingTextView = itemView.findViewById<TextView>(R.id.price_ping_textView)
    private val estimateRateTextView = itemView.findViewById<TextView>(R.id.estimate_rate_textView)
    private val priceTitleTextView = itemView.findViewById<TextView>(R.id.price_title_textView)
    private val unitTextView = itemView.findViewById<TextView>(R.id.unit_textView)
    private val spreadTextView = itemView.findViewById<TextView>(R.id.spread_textView)
    private val editHouseTextView = itemView.findViewById<TextView>(R.id.edit_house_textView)
    private val priceInfoContent = itemView.findViewById<CardView>(R.id.price_info_content)
    private val emptyContentCardView =
        itemView.findViewById<CardView>(R.id.empty_content_cardView)
    private val estimateHouseTextView =
        itemView.findViewById<TextView>(R.id.estimate_house_textView)

    override fun bind(item: EstimateModel, position: Int) {
        // A price of exactly 0.0 is the only value that selects the empty card; any other price,
        // negative included, shows the figures.
        if (item.price != 0.0) {
            priceInfoContent.visibility = View.VISIBLE
            emptyContentCardView.visibility = View.GONE
            priceTextView.text = item.price.toString()
            originalPriceTextView.text = itemView.context.getString(R.string.org_price_format)
                .format(item.orgPrice)
            // The per-ping price is shown as its default string with the 萬 unit appended.
            pricePingTextView.text = "${item.pingPrice}萬"
            val rateString = StringBuilder().apply {
                // Only a positive rate gets a leading '+' (3.5 gives +3.5%); zero and negative
                // rates rely on toString, which already carries any minus sign.
                if (item.priceRate > 0) {
                    append('+')
                    append(item.priceRate)
                    append('%')
                } else {
                    append(item.priceRate.toString())
                    append("%")
                }
            }.toString()
            estimateRateTextView.text = rateString

            // One color, chosen by isEarn, tints the price, its title, the unit and the rate
            // together.
            val textColor = if (item.isEarn) {
                ContextCompat.getColor(itemView.context, R.color.color_ce4646)
            } else {
                ContextCompat.getColor(itemView.context, R.color.color_568a62)
            }
            priceTextView.setTextColor(textColor)
            priceTitleTextView.setTextColor(textColor)
            unitTextView.setTextColor(textColor)
            estimateRateTextView.setTextColor(textColor)

            spreadTextView.visibility = View.VISIBLE
            // An earnPrice of exactly 0.0 shows a fixed equal-price label on the blue house
            // background; otherwise the formatted earnPriceString is shown on the red or green
            // one, picked by isEarn.
            if (item.earnPrice == 0.0) {
                spreadTextView.text = "價格相等"
                spreadTextView.setBackgroundResource(R.drawable.ic_img_house_blue)
            } else {
                spreadTextView.text = item.earnPriceString
                if (item.isEarn) spreadTextView.setBackgroundResource(R.drawable.ic_img_house_red) else spreadTextView.setBackgroundResource(
                    R.drawable.ic_img_house_green
                )
            }

        } else {
            priceInfoContent.visibility = View.GONE
            emptyContentCardView.visibility = View.VISIBLE
        }

        editHouseTextView.setOnClickListener {
            onEditClick?.invoke()
        }
        estimateHouseTextView.setOnClickListener {
            onEstimateClick?.invoke()
        }
    }
}
