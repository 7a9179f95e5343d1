/*
 * Gives the shared scan screen a rocket icon and an upward flight as its closing animation;
 * ScanAnimationView plays the flight in finish() and then posts endAction() followed by the
 * caller's runnable.
 */
package com.pelletra.supercleanerpro.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelletra.supercleanerpro.R;

import app.lock.support.DispatchRunnable;

/**
 * Phone boost scan view: a rocket that flies up when the boost ends. When its closing animation
 * ends it posts DispatchRunnable(this), which hides it.
 */
public class RocketScanView extends ScanAnimationView {
    public RocketScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_scan_rocket;
    }

    @Override
    protected Runnable endAction() {
        return new DispatchRunnable(this);
    }

    /**
     * The distance is the full display height in pixels, read each time finish() builds the
     * animator, so the icon moves off the top of the screen.
     */
    @Override
    protected ObjectAnimator closingAnimator(ImageView icon) {
        return ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, 0f, -getResources().getDisplayMetrics().heightPixels);
    }
}
