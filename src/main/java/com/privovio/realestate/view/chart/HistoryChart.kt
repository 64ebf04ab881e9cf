/*
 * Draws a line chart of yearly average prices: construction sets the no-data text, turns off
 * zooming and attaches a marker view, and setPriceHistory then styles the axes and loads the
 * points. setPriceHistory makes one Entry per history item, with the year on x and the average
 * price on y. It either reuses the chart's first data set or builds a styled one, then puts that
 * set in a new LineData and redraws. The two nested formatters write the axis labels.
 */
package com.privovio.realestate.view.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ui.chart.ChartFillFormatter
import ui.chart.ChartMarkerView
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseUserHouseHistory
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class HistoryChart(context: Context, attrs: AttributeSet) : LineChart(context, attrs) {

    init {

        setNoDataText("無資料")
        setNoDataTextColor(ContextCompat.getColor(context, R.color.color_d3d3d3))
        // The info paint draws the no-data text, so this makes that text large.
        getPaint(Chart.PAINT_INFO).textSize = 80f
        invalidate()

        // 沒有附加說明文字
        description.isEnabled = false

        // 不能缩放
        setScaleEnabled(false)
        setPinchZoom(false)

        val marker = ChartMarkerView(context, R.layout.item_chart_mark)
        // Linking the marker to this chart lets it place itself within the chart's bounds.
        marker.chartView = this
        this.marker = marker
    }

    fun setPriceHistory(historyList: List<ResponseUserHouseHistory.AnnualPingPrice>, maxPrice: Float) {
        // x axis
        val xAxis = xAxis
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(context, R.color.brown_grey)
        xAxis.textSize = 14f
        xAxis.labelRotationAngle = 45f
        xAxis.valueFormatter = YearFormatter()

        val yAxis = axisLeft
        yAxis.textColor = ContextCompat.getColor(context, R.color.brown_grey)
        yAxis.textSize = 14f
        yAxis.labelCount = 4

        val rightAxis = axisRight
        rightAxis.isEnabled = false
        yAxis.setDrawGridLines(false)

        // The left axis is fixed from 0 to maxPrice, so the scale does not follow the data and a
        // price above maxPrice falls outside the axis range.
        yAxis.axisMaximum = maxPrice // 最高價
        yAxis.axisMinimum = 0f
        yAxis.valueFormatter = TenThousandFormatter()

        val groupList: MutableList<Entry> = mutableListOf()
        for (i in historyList) {
            // For example, year 2020 with avePrice 35 becomes Entry(2020f, 35f).
            groupList.add(Entry(i.year.toFloat(), i.avePrice.toFloat()))
        }

        val set: LineDataSet
        // When a set already exists, only its values are swapped, so the styling from an earlier
        // call stays as it was.
        if (data != null && data.dataSetCount > 0) {
            set = data.getDataSetByIndex(0) as LineDataSet
            set.values = groupList
            set.notifyDataSetChanged()
            data.notifyDataChanged()
            notifyDataSetChanged()
        } else {
            set = LineDataSet(groupList, "")
            set.mode = LineDataSet.Mode.LINEAR
            set.setDrawIcons(false)
            set.setDrawValues(false)
            set.form = Legend.LegendForm.NONE
            set.color = ContextCompat.getColor(context, R.color.dark_blue)
            set.setDrawCircles(false)
            set.setDrawFilled(true)
            set.fillFormatter = ChartFillFormatter(this)
            set.fillColor = ContextCompat.getColor(context, R.color.dark_blue)
            set.fillAlpha = 255
            set.highLightColor =
                ContextCompat.getColor(context, R.color.color_95a9c3)
        }

        val dataSets: MutableList<ILineDataSet> = mutableListOf()
        dataSets.add(set) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        this.data = data

        // 重繪chart
        invalidate()
    }

    class YearFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The label is the value cut to a whole number, so 2020.6 becomes "2020年"; 0 gets no
            // label.
            return if (value == 0f) {
                ""
            } else {
                "${value.toInt()}年"
            }
        }
    }

    class TenThousandFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The price is cut to a whole number, so 35.7 becomes "35萬", and the axis origin at 0
            // gets no label.
            return if (value == 0f) {
                ""
            } else {
                "${value.toInt()}萬"
            }
        }
    }
}
