/*
 * Builds a vertical, centred layout in code from two children, a 200dp square Lottie scan
 * animation and a status text. Both start GONE, so the view shows nothing until the caller makes
 * them visible.
 */
package com.pelletra.supercleanerpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pelletra.supercleanerpro.R;

/**
 * Deep-clean scan view: a looping scan animation above a status text. DeepCleanActivity starts
 * both and flashes the text.
 */
public class DeepCleanScanView extends LinearLayout {
    /**
     * Public so that the activity can show, play and stop these children directly.
     */
    public final LottieAnimationView llAnimationScan;
    public final TextView tvContent;

    public DeepCleanScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        llAnimationScan = new LottieAnimationView(context);
        llAnimationScan.setAnimation(R.raw.deep_clean_scan);
        // Set to loop forever; nothing here plays it, so it stays still until the caller starts it
        // and then repeats until stopped.
        llAnimationScan.setRepeatCount(LottieDrawable.INFINITE);
        llAnimationScan.setVisibility(View.GONE);
        addView(llAnimationScan, new LayoutParams(size, size));
        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setText(R.string.deep_clean_scanning);
        tvContent.setVisibility(View.GONE);
        addView(tvContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
