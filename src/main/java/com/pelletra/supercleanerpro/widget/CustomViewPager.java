/*
 * Lets the pager's own swipe handling be switched off. While pagingEnabled is false, both touch
 * entry points return false without calling ViewPager's code, so a drag never starts.
 */
package com.pelletra.supercleanerpro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; the main screen turns it off so that only the
 * bottom navigation changes the page.
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    /**
     * Returning false here leaves touches to the pages' children, so buttons inside a page keep
     * working while swiping is off; setCurrentItem does not go through these methods.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
