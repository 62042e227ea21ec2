/*
 * Draws a circular progress ring inside a square taken from the view's smaller side. A full grey
 * circle is drawn as the track, then a blue round-capped arc on top of it, whose sweep comes from
 * percent. Setting percent triggers a redraw.
 */
package com.branetro.learnenglishsentences.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the given percent (0 to 100) over a grey track.
 */
public class ColorfulRingProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8dp converted to pixels, so the ring keeps the same thickness on every
        // screen density.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(50, 150, 204));
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void setPercent(int percent) {
        setPercent((float) percent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the stroke keeps it inside the
        // view. For example, a 100px view at density 2 gets a 16px stroke and bounds from 8 to 92.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(bounds, trackPaint);
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise. Values above 100 are
        // capped, so 150 draws the same full circle as 100, while 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * Math.min(percent, 100) / 100, false, progressPaint);
    }
}
