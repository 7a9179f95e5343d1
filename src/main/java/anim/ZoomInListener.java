/*
 * Ends the zoom-in half of the guide's animation loop: when the animator finishes, control passes
 * back to the activity, which carries the loop on.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanGuildActivity;

/**
 * End of the guide's zoom-in: hands the loop on to the screen (icons shown, zoom-out scheduled).
 */
public final class ZoomInListener extends AnimatorListenerAdapter {
    public final NotificationCleanGuildActivity activity;

    public ZoomInListener(NotificationCleanGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A finishing activity gets no callback, so the loop stops and nothing new is scheduled on
        // a closing screen.
        if (!activity.isFinishing()) {
            activity.onZoomedIn();
        }
    }
}
