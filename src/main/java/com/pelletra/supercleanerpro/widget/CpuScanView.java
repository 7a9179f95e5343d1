/*
 * Gives the shared scan screen a fan icon and a spin as its closing animation; ScanAnimationView
 * plays the spin in finish() and then posts endAction() followed by the caller's runnable.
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
 * CPU cooler scan view: a fan that spins while the apps are stopped. When its closing animation
 * ends it posts DispatchRunnable(this), which hides it.
 */
public class CpuScanView extends ScanAnimationView {
    public CpuScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_scan_cpu;
    }

    @Override
    protected Runnable endAction() {
        return new DispatchRunnable(this);
    }

    /**
     * Two full turns, 0 to 720 degrees, ending at an angle that looks the same as the start.
     */
    @Override
    protected ObjectAnimator closingAnimator(ImageView icon) {
        return ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, 720f);
    }
}
