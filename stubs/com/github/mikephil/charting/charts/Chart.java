// Stand-in for MPAndroidChart's Chart: a plain View holding its data, the no-data text, the
// description and the marker; a touch highlights the nearest entry (see LineChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;

public abstract class Chart<T> extends View {
    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private MarkerView marker;
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
    }

    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Data is read on each draw, so a redraw is all that a change needs. */
    public void notifyDataSetChanged() {
        invalidate();
    }
}
