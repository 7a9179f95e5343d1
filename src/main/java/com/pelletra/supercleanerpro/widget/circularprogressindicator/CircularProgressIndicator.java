/*
 * Draws a ring gauge from progress, which is kept between 0 and 100. A full track circle is drawn
 * first, then an arc that starts at the top and sweeps progress as a share of 360 degrees.
 * setCurrentProgress clamps the value and invalidates, and onDraw recomputes the bounds from the
 * current size each time.
 */
package com.pelletra.supercleanerpro.widget.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring gauge: a grey track and a coloured arc for the current progress out of 100.
 */
public class CircularProgressIndicator extends View {
    public static final double MAX_PROGRESS = 100d;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double progress;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6D00"));
    }

    /** Sets the progress, kept between 0 and 100, and redraws. */
    public void setCurrentProgress(double value) {
        // Out-of-range input is clamped, so -5 becomes 0 and 150 becomes 100.
        progress = Math.max(0d, Math.min(MAX_PROGRESS, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset on each side, so the outer edge of the stroke touches the
        // view's edges.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // -90 degrees is the top, so progress 25 sweeps 90 degrees clockwise to the right side.
        canvas.drawArc(bounds, -90, (float) (360 * progress / MAX_PROGRESS), false, progressPaint);
    }
}
