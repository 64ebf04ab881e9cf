/*
 * Supplies the chart library with the y level where a line's filled area ends, taken from the left
 * axis minimum of the chart passed in.
 */
package ui.chart

import com.privovio.realestate.view.chart.HistoryChart
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class ChartFillFormatter(private val chart: HistoryChart) : IFillFormatter {

    override fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float {
        // Read on every call, so the fill follows any later change to the axis minimum.
        return chart.axisLeft.axisMinimum
    }
}
