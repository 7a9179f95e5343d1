/*
 * Runs the demo as a loop of steps on one main-looper handler. onCreate draws the initial shade
 * and waits for layout. LayoutListener waits 800 ms and hands itself to DispatchRunnable.
 * onZoomedIn swaps the rows for icons and after 1200 ms hands on a RestoreTask. onZoomedOut
 * redraws the shade and after 1200 ms hands a new LayoutListener to DispatchRunnable. Every delay
 * goes through the shared handler, so onDestroy cancels the pending step by clearing it. open()
 * stands apart from the loop and ends it by finishing the activity.
 */
package com.pelletra.supercleanerpro.screen.cleanNotification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import java.util.concurrent.Callable;

import app.lock.support.DispatchRunnable;
import app.util.AppPreferences;
import app.util.CleanResultHolder;

/**
 * Introduction to the notification cleaner. A looping demo shows a cluttered shade being swept
 * into one item: LayoutListener starts a zoom-in (DispatchRunnable kind 3, then ZoomInListener),
 * RestoreTask a zoom-out (kind 4, then ZoomOutListener), and the loop starts again. "Open" turns
 * the cleaner on and asks for notification access.
 */
public class NotificationCleanGuildActivity extends BaseActivity {
    public View mIvIcon1;
    public View mIvIcon2;
    public View mIvIcon3;
    public View mIvItem1;
    public View mIvItem2;
    public View mIvItem3;
    public View mIvStart00;
    public View mIvStart01;
    public View mIvStart02;
    public View mIvStart10;
    public View mIvStart11;
    public View mIvStart12;
    public View mIvStart13;
    public View mLayoutIcon;
    public View mLayoutItem0;
    public TextView mTvCount;
    public TextView mTvLabel;
    public TextView tvToolbar;
    public ImageView imBackToolbar;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Starts one round of the demo once the views are laid out (their size sets the pivots). */
    public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final NotificationCleanGuildActivity activity;

        public LayoutListener(NotificationCleanGuildActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            // Global layout fires repeatedly, so the listener removes itself at once; otherwise
            // each layout pass would queue another round.
            activity.mLayoutItem0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The 800 ms pause leaves the cluttered shade visible before the zoom-in.
            activity.handler.postDelayed(new DispatchRunnable(this), 800L);
        }
    }

    /** Carries the screen to the zoom-out step of the demo. */
    public static class RestoreTask {
        /**
         * Holds only the activity; DispatchRunnable receives this task when the zoom-out is due.
         */
        public final NotificationCleanGuildActivity activity;

        public RestoreTask(NotificationCleanGuildActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guild);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.notification_manager);
        // The shade is set before the first layout so the first round starts from three rows.
        showShade();
        // The first round waits until mLayoutItem0 is laid out, because the pivots depend on
        // measured sizes.
        mLayoutItem0.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The shade before cleaning: three notification rows, no app icons. */
    private void showShade() {
        setVisibility(View.VISIBLE, mIvItem1, mIvItem2, mIvItem3);
        setVisibility(View.INVISIBLE, mLayoutIcon, mIvStart00, mIvStart01, mIvStart02, mIvStart10, mIvStart11, mIvStart12, mIvStart13);
        // The count matches the three rows made visible above.
        mTvCount.setText("3");
        // Full alpha is set each round so the label always starts visible.
        mTvLabel.setAlpha(1f);
    }

    /**
     * Applies one visibility to any number of views; for example, showShade passes eight views for
     * INVISIBLE.
     */
    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /** Called by ZoomInListener: the rows are swept into the cleaner item, icons and stars show. */
    public void onZoomedIn() {
        setVisibility(View.INVISIBLE, mIvItem1, mIvItem2, mIvItem3);
        setVisibility(View.VISIBLE, mLayoutIcon, mIvIcon1, mIvIcon2, mIvIcon3, mIvStart00, mIvStart01, mIvStart02, mIvStart10, mIvStart11, mIvStart12, mIvStart13);
        // The icons stay on screen for 1200 ms before the zoom-out task is handed on.
        handler.postDelayed(new DispatchRunnable(new RestoreTask(this)), 1200L);
    }

    /** Called by ZoomOutListener: the shade is reset and the next round starts. */
    public void onZoomedOut() {
        // A step can still arrive while the activity is finishing. Returning here ends the loop
        // instead of queuing another round.
        if (isFinishing()) {
            return;
        }
        showShade();
        handler.postDelayed(new DispatchRunnable(new LayoutListener(this)), 1200L);
    }

    /** Turns the cleaner on, then asks for notification access; with it, the list opens. */
    public void open() {
        // The flag is stored before access is asked, so it stays on even if access is refused.
        // NotificationCleanActivity still sends the user back here in that case, because it also
        // checks the permission.
        AppPreferences.setNotificationCleanerEnabled(true);
        try {
            askNotificationPermission(CleanResultHolder.FeatureType.NOTIFICATION_MANAGER, new Callable<Void>() {
                @Override
                public Void call() {
                    // Opens the list and closes the guide, so back from the list does not return
                    // here.
                    startActivity(new Intent(NotificationCleanGuildActivity.this, NotificationCleanActivity.class));
                    finish();
                    return null;
                }
            });
        } catch (Exception e) {
            // An exception from the request is printed, and the guide stays open.
            e.printStackTrace();
        }
    }
}
