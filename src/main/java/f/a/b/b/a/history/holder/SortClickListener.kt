/*
 * Forwards a click to the holder's onNearTradeClick, read when tapped; null ignores it.
 */
package f.a.b.b.a.history.holder

import android.view.View

class SortClickListener(private val holder: NearTradeViewHolder): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onNearTradeClick?.invoke()
    }
}
