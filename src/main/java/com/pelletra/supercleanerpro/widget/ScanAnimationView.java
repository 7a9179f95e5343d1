/*
 * Builds a vertical, centred layout with a 120dp icon and a 16sp status text, and leaves the icon,
 * the end action and the closing animation to subclasses. Only one animator runs at a time, held
 * in running, and startScan and finish both stop the current one first. stopAnimation detaches the
 * listeners before cancelling, so an interrupted closing animation never posts its actions.
 * Detaching from the window stops the animation too.
 */
package com.pelletra.supercleanerpro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the full-screen scan views (rocket, CPU, battery, antivirus): an icon that pulses while
 * a scan runs, a status line, and a one-shot closing animation. When the closing animation ends
 * the view posts its own end action (a DispatchRunnable that hides it) and then the caller's.
 */
public abstract class ScanAnimationView extends LinearLayout {
    public final ImageView imIcon;
    public final TextView tvStatus;
    private Animator running;

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        imIcon = new ImageView(context);
        // iconRes() is called from this constructor, before a subclass's constructor body runs, so
        // it must return a value that needs no subclass fields.
        imIcon.setImageResource(iconRes());
        addView(imIcon, new LayoutParams(size, size));
        tvStatus = new TextView(context);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The icon shown in the middle. */
    protected abstract int iconRes();

    /** What runs when the closing animation ends, before the caller's action. */
    protected abstract Runnable endAction();

    /** The one-shot closing animation played on the icon. */
    protected abstract ObjectAnimator closingAnimator(ImageView icon);

    /** Shows the view and pulses the icon until the scan ends. */
    public void startScan(CharSequence text) {
        stopAnimation();
        setVisibility(View.VISIBLE);
        tvStatus.setText(text);
        // Alpha goes from 1 to 0.4 in 600 ms and back in reverse, a 1.2 s cycle that repeats until
        // another call stops it.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(imIcon, View.ALPHA, 1f, 0.4f);
        pulse.setDuration(600);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        running = pulse;
        pulse.start();
    }

    public void setStatus(CharSequence text) {
        tvStatus.setText(text);
    }

    /**
     * Plays the closing animation for duration ms; at its end posts endAction() and then then
     * (which may be null).
     */
    public void finish(CharSequence text, long duration, final Runnable then) {
        stopAnimation();
        setVisibility(View.VISIBLE);
        // A cancelled pulse can leave the icon part-faded, so alpha is reset before the closing
        // animation starts.
        imIcon.setAlpha(1f);
        tvStatus.setText(text);
        ObjectAnimator closing = closingAnimator(imIcon);
        closing.setDuration(duration);
        closing.setInterpolator(new LinearInterpolator());
        closing.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both actions are posted rather than run, so they run after this callback on the
                // view's message queue, the end action before then; endAction() builds a new
                // runnable each time.
                post(endAction());
                if (then != null) {
                    post(then);
                }
            }
        });
        running = closing;
        closing.start();
    }

    /** Stops the running animation without its end action. */
    public void stopAnimation() {
        if (running != null) {
            // Cancelling fires onAnimationEnd, so without removing the listeners first, a
            // cancelled closing animation would still post the end action and the caller's
            // runnable.
            running.removeAllListeners();
            running.cancel();
            running = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
