/*
 * Draws a battery from the view's current size: a filled terminal on top, a rounded outline body
 * below it, and a fill whose height follows level. A ValueAnimator created on attach moves level
 * from 0 to 1 every 2000 ms and restarts, invalidating on each step. Detaching cancels and drops
 * that animator, so a view attached again later gets a fresh one.
 */
package com.pelletra.supercleanerpro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery drawn as an outline whose charge level fills from bottom to top in a loop while the
 * view is attached, shown during the charge boost.
 */
public class PinChargerView extends View {
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private float level;

    public PinChargerView(Context context) {
        this(context, null);
    }

    public PinChargerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4 * density);
        outlinePaint.setColor(0xFFFFFFFF);
        fillPaint.setColor(0xFF00C853);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            level = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float stroke = outlinePaint.getStrokeWidth();
        // The pin (terminal) on top takes a tenth of the height, the body the rest.
        float pinHeight = h / 10f;
        // The one RectF is reused for the terminal, the body and the fill, so each set() must come
        // right before its own draw.
        rect.set(w * 0.35f, stroke, w * 0.65f, pinHeight + stroke);
        canvas.drawRect(rect, fillPaint);
        rect.set(w * 0.2f, pinHeight + stroke, w * 0.8f, h - stroke);
        float radius = w / 12f;
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);
        float inset = stroke * 2;
        float bottom = h - stroke - inset;
        float top = pinHeight + stroke + inset;
        // Example: with h 200 and stroke 8, pinHeight is 20 and inset is 16, so bottom is 176 and
        // top is 44. At level 0.5 the fill runs from 110 to 176, half of the 132 px inner height.
        rect.set(w * 0.2f + inset, bottom - (bottom - top) * level, w * 0.8f - inset, bottom);
        canvas.drawRect(rect, fillPaint);
    }
}
