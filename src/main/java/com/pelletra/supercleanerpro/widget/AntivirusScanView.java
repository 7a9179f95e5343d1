/*
 * Gives the shared scan screen a shield icon and a horizontal bounce as its closing animation;
 * ScanAnimationView supplies the pulse and the status text, and posts endAction() and then the
 * caller's runnable once the bounce ends.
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
 * Antivirus scan view: a shield that pulses while the apps are checked. When its closing animation
 * ends it posts DispatchRunnable(this), which hides it.
 */
public class AntivirusScanView extends ScanAnimationView {
    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_scan_shield;
    }

    @Override
    protected Runnable endAction() {
        return new DispatchRunnable(this);
    }

    /**
     * Only the width stretches, to 1.3 times and back to normal size, over whatever duration
     * finish() is given.
     */
    @Override
    protected ObjectAnimator closingAnimator(ImageView icon) {
        return ObjectAnimator.ofFloat(icon, View.SCALE_X, 1f, 1.3f, 1f);
    }
}
