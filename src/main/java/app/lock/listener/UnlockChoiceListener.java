/*
 * Handles a tap on one of two feature shortcuts on the unlock screen. Mode 0 takes the first
 * option of the pair and any other mode takes the second; the option's name is reported as an app
 * event before the activity launches it.
 */
package app.lock.listener;

import android.util.Pair;
import android.view.View;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureUnlockLockActivity;

import java.util.Objects;

import app.util.CleanResultHolder;
import app.events.AppEvents;

public final class UnlockChoiceListener implements View.OnClickListener {
    /**
     * Both halves are cast to CleanResultHolder.LockOptionType in onClick, so a pair holding other
     * types throws ClassCastException there.
     */
    public final Pair choice;
    public final GestureUnlockLockActivity activity;
    public final int mode;

    public UnlockChoiceListener(GestureUnlockLockActivity activity, Pair choice, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(activity);
                AppEvents.reportFeatureOpenFromAppLock(((CleanResultHolder.LockOptionType) choice.first).name());
                activity.launchFunction((CleanResultHolder.LockOptionType) choice.first);
                return;
            default:
                Objects.requireNonNull(activity);
                AppEvents.reportFeatureOpenFromAppLock(((CleanResultHolder.LockOptionType) choice.second).name());
                activity.launchFunction((CleanResultHolder.LockOptionType) choice.second);
                return;
        }
    }
}
