// Stand-in for MPAndroidChart's LineDataProvider: what a fill formatter may ask the chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
