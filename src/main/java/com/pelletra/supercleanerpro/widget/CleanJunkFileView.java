/*
 * Draws an arc whose sweep follows progress, with a caption under it, each time the view is drawn.
 * start() drives progress from 0 to 1 with a ValueAnimator that redraws on every step and calls
 * the listener when it ends. The paints and the caption are set once in the constructor from
 * colour, string and dimension resources.
 */
package com.pelletra.supercleanerpro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelletra.supercleanerpro.R;

import hooks.StopListener;

/**
 * The cleaning animation of the junk screen: a ring fills up over CLEAN_DURATION under the word
 * "Cleaning", then the StopListener given to start() is told (it deletes the junk).
 */
public class CleanJunkFileView extends View {
    /** Length of the animation, ms. */
    public static final long CLEAN_DURATION = 2500L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final String text;
    private float progress;

    public CleanJunkFileView(Context context) {
        this(context, null);
    }

    public CleanJunkFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The 8dp stroke and the 20sp text size are converted to pixels here for this screen's
        // density.
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.junkapp_done));
        textPaint.setColor(ContextCompat.getColor(context, R.color.junkapp_text_light));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        text = context.getString(R.string.junkapp_cleaning);
    }

    /** Shows the view and plays the animation once; at its end listener.onStop() runs. */
    public void start(final StopListener listener) {
        setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CLEAN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator's default easing starts and ends slowly, so the ring fills slow,
                // then fast, then slow.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each call to start() makes its own animator, so each call leads to its own
                // onStop once that animator ends.
                listener.onStop();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring's radius is a quarter of the shorter side. In a 400 x 600 view it is 100, which
        // gives centred bounds of 100..300 across and 200..400 down.
        float radius = Math.min(w, h) / 4f;
        bounds.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, -90, 360 * progress, false, ringPaint);
        // The arc runs clockwise from the top (-90 degrees), covering 180 degrees at progress 0.5;
        // the caption's baseline sits two text heights below the ring.
        canvas.drawText(text, getWidth() / 2f, bounds.bottom + textPaint.getTextSize() * 2, textPaint);
    }
}
