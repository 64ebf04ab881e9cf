/*
 * Popup shown over a highlighted chart point, labelling it with its x value as a year (年) and its
 * y value in 萬.
 */
package ui.chart

import android.content.Context
import android.widget.TextView
import com.privovio.realestate.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val contentText: TextView = findViewById(R.id.chart_item_textView)

    /**
     * Shifting left by half the width and up by the full height centres the popup above the point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(this.width / 2).toFloat(), -this.height.toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // toInt truncates, so x 2019.9 shows as 2019 and y 1234.7 as 1234.
        contentText.text = "${e.x.toInt()}年 ${e.y.toInt()}萬"
        super.refreshContent(e, highlight)
    }
}
