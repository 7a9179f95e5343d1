/*
 * Animates without an animator. Each time it is drawn while started, it draws two opposite
 * 90-degree arcs at degrees, advances the angle by STEP and asks for another frame, so the spin
 * lasts exactly as long as started is true. start() and stop() only flip the flags and invalidate.
 * The redraw after stop() draws the full ring and posts no further frame, which ends the loop.
 */
package com.pelletra.supercleanerpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelletra.supercleanerpro.R;

/**
 * The spinner of one junk scan stage: two arcs turn while the stage runs; once stopped it shows a
 * full ring in the "done" colour. Before start() it draws nothing.
 */
public class RotateLoading extends View {
    /** Degrees turned per frame. */
    private static final int STEP = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int runningColor;
    private final int doneColor;
    private int degrees;
    private boolean started;
    private boolean done;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        runningColor = ContextCompat.getColor(context, R.color.junkapp_accent);
        doneColor = ContextCompat.getColor(context, R.color.junkapp_done);
    }

    /** Starts turning. */
    public void start() {
        started = true;
        done = false;
        invalidate();
    }

    /** Stops turning and shows the stage as done. */
    public void stop() {
        started = false;
        done = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = paint.getStrokeWidth();
        // Insetting by the whole stroke width keeps the rounded stroke inside the view on every
        // side.
        bounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (done) {
            paint.setColor(doneColor);
            canvas.drawArc(bounds, 0, 360, false, paint);
        } else if (started) {
            paint.setColor(runningColor);
            canvas.drawArc(bounds, degrees, 90, false, paint);
            canvas.drawArc(bounds, degrees + 180, 90, false, paint);
            // The angle wraps at 360 (350 + 10 gives 0) and start() does not reset it, so a
            // restarted spinner carries on from its last angle. At 60 frames a second it turns 600
            // degrees a second.
            degrees = (degrees + STEP) % 360;
            postInvalidateOnAnimation();
        }
    }
}
