/*
 * Pairs with ZoomInListener: each one hands control to the activity when its animator ends, so the
 * two halves alternate.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanGuildActivity;

/**
 * End of the guide's zoom-out: hands the loop on to the screen (shade reset, next round scheduled).
 */
public final class ZoomOutListener extends AnimatorListenerAdapter {
    public final NotificationCleanGuildActivity activity;

    public ZoomOutListener(NotificationCleanGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Unlike ZoomInListener there is no isFinishing check, so onZoomedOut runs even while the
        // screen is closing.
        activity.onZoomedOut();
    }
}
