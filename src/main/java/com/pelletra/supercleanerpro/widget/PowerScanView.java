/*
 * Gives the shared scan screen a battery icon and a fade-out as its closing animation;
 * ScanAnimationView plays the fade in finish() and then posts endAction() followed by the caller's
 * runnable.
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
 * Battery saver scan view: a battery that fades as the apps hibernate. When its closing animation
 * ends it posts DispatchRunnable(this), which hides it.
 */
public class PowerScanView extends ScanAnimationView {
    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_scan_battery;
    }

    @Override
    protected Runnable endAction() {
        return new DispatchRunnable(this);
    }

    /**
     * Fades the icon fully out; a later startScan or finish sets alpha again before it animates.
     */
    @Override
    protected ObjectAnimator closingAnimator(ImageView icon) {
        return ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0f);
    }
}
