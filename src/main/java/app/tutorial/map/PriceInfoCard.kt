/*
 * Wraps a price card binding and restyles its info card view, resolving every color through the
 * context of the binding's root view. setEmptyState swaps between an empty message and the price
 * and ping values, and resets the comparison fields to grey dashes. applyTextColor recolors the
 * value texts.
 */
package app.tutorial.map

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.PriceCardBinding
import com.privovio.realestate.R

class PriceInfoCard(val binding: PriceCardBinding) {
    val context = binding.root.context

    /**
     * The placeholder reset below runs whatever isEmpty is, so calling this with false still
     * leaves the compare, percentage and change fields at dashes until other code overwrites them.
     */
    fun setEmptyState(isEmpty: Boolean, emptyText: String) =
        with(binding) {
            infoCardView.emptyTextView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            infoCardView.emptyTextView.text = emptyText
            // Inside this block, this is the negated flag, so price and ping are shown exactly
            // when the empty text is hidden.
            with(!isEmpty) {
                infoCardView.priceTextView.visibility = if (this) View.VISIBLE else View.GONE
                infoCardView.pingTextView.visibility = if (this) View.VISIBLE else View.GONE
            }
            infoCardView.compareTextView.text = "---"
            infoCardView.compareTextView.setBackgroundResource(R.drawable.shape_brown_grey)
            infoCardView.percentageTextView.text = "---%"
            infoCardView.percentageTextView
                .setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
            infoCardView.changeTextView
                .setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
        }

    /**
     * color must be a color resource id, because each line resolves it through
     * ContextCompat.getColor; calling this after setEmptyState replaces the grey it gave the
     * percentage and change texts.
     */
    fun applyTextColor(color: Int) {
        binding.infoCardView.percentageTextView.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        binding.infoCardView.changeTextView.setTextColor(ContextCompat.getColor(context, color))
        binding.infoCardView.priceTextView.setTextColor(ContextCompat.getColor(context, color))
        binding.infoCardView.pingTextView.setTextColor(ContextCompat.getColor(context, color))
    }
}
