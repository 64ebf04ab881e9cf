/*
 * Handles a tap on a history row by passing the entry at its stored position to onAddressClick.
 */
package app.search.list

import android.view.View

class SearchHistoryClickListener(
    private val adapter: SearchHistoryAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clickListener.onAddressClick(adapter.items[position])
    }
}
