/*
 * Holds one activity reference for the unlock flow and has no behavior; callers read activity
 * directly.
 */
package app.lock.unlock;

import android.app.Activity;

/**
 * Made by the unlock screen for the screen it serves; it keeps that activity and adds nothing
 * else to the unlock.
 */
public class UnlockHelper {
    public final Activity activity;

    public UnlockHelper(Activity activity) {
        this.activity = activity;
    }
}
