/*
 * Sets text, visibility and colours on the info card inside a MapInfoBinding, using the binding's
 * root context to resolve colour resources.
 */
package app.map.info

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.privovio.realestate.R
import app.ui.binding.MapInfoBinding

/**
 * 處理 [MapInfoBinding.infoCardView] 內容介面
 */
class InfoCardPresenter(val binding: MapInfoBinding) {

    val context = binding.root.context

    /**
     * Swaps between the empty message and the price and ping values, but resets the compare and
     * percentage fields to dash placeholders in brown grey whatever isEmpty is, so they stay grey
     * until applyTextColor recolours percentage and rate.
     */
    fun showEmptyState(isEmpty: Boolean, emptyText: String) {
        binding.infoCardView.emptyTextView.isVisible = isEmpty
        binding.infoCardView.emptyTextView.text = emptyText
        binding.infoCardView.priceTextView.isVisible = !isEmpty
        binding.infoCardView.pingTextView.isVisible = !isEmpty

        binding.infoCardView.apply {
            compareTextView.text = "---"
            compareTextView.setBackgroundResource(R.drawable.shape_brown_grey)
            percentageTextView.text = "---%"
            percentageTextView.setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
            rateTextView.setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
        }
    }

    /**
     * Takes a colour resource id rather than a colour value, resolves it once, and applies it to
     * four value fields; the compare background is left as it is.
     */
    fun applyTextColor(@ColorRes colorInt: Int) {
        val textColor = ContextCompat.getColor(context, colorInt)
        binding.infoCardView.percentageTextView.setTextColor(textColor)
        binding.infoCardView.rateTextView.setTextColor(textColor)
        binding.infoCardView.priceTextView.setTextColor(textColor)
        binding.infoCardView.pingTextView.setTextColor(textColor)
    }
}
