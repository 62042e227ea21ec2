// Stand-in for MPAndroidChart's BarChart (not served by a registry; a chart renderer is not rebuilt): keeps its data and
// settings so they can be read back, and draws each entry as a plain bar scaled to the largest y.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.DataRenderer;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final DataRenderer renderer = new DataRenderer();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    /**
     * Ignored here; MPAndroidChart turns pinch zooming on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /** The stand-in shows every entry: it has no scrolled viewport. */
    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    /** Shows the bars at once: the stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Only redraws here; MPAndroidChart scrolls the viewport to the given x and y with an
     * animation.
     */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        invalidate();
    }

    /**
     * Draws only the first data set's bars, without axes, labels or values, and draws nothing when
     * the largest y is zero or less, unlike MPAndroidChart, which draws all of these.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) return;
        BarDataSet set = data.getDataSetByIndex(0);
        int count = set.getEntryCount();
        float yMax = data.getYMax();
        if (count == 0 || yMax <= 0) return;
        Paint paint = renderer.getPaintRender();
        paint.setColor(set.getColor());
        float slot = (float) getWidth() / count;
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getValues().get(i);
            float top = getHeight() * (1 - entry.getY() / yMax);
            canvas.drawRect(i * slot + slot * 0.1f, top, (i + 1) * slot - slot * 0.1f, getHeight(), paint);
        }
    }
}
