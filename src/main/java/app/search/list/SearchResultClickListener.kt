/*
 * Handles a tap on a prediction row by sending the prediction at its stored position, along with
 * the row's text, to onPredictionClick.
 */
package app.search.list

import android.view.View

class SearchResultClickListener(
    private val adapter: SearchResultAdapter,
    private val position: Int,
    private val holder: SearchResultAdapter.SearchResultViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val prediction = adapter.predictions[position]
        // toString drops the bold spans, so the listener gets the displayed characters as plain
        // text.
        adapter.clickListener.onPredictionClick(prediction, holder.addressTextView.text.toString())
    }
}
