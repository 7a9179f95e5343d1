/*
 * Checks a drawn pattern on the unlock screen of a locked app. A match that came from the lock
 * main screen reopens that screen. Any other match records the unlock and hands control back to
 * the locked app. A mismatch marks the pattern wrong, updates the failure tip and schedules the
 * activity's clear task.
 */
package app.lock.listener;

import android.content.Intent;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.lock.GestureUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.main.MainLockActivity;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.List;

import app.lock.support.AppPrefs;

public class UnlockPatternListener implements LockPatternListeners.PatternListener {
    public final GestureUnlockLockActivity activity;

    public UnlockPatternListener(GestureUnlockLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        if (this.activity.patternStore.verifyPattern(pattern)) {
            this.activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            if (this.activity.lockFrom.equals("lock_from_lock_main_activity")) {
                this.activity.startActivity(new Intent(this.activity, MainLockActivity.class));
                this.activity.finish();
                return;
            }
            // The unlock time and package name are written both to preferences and to the
            // UNLOCK_ACTION broadcast extras. The two System.currentTimeMillis calls can differ
            // slightly.
            AppPrefs.getInstance().prefs.edit().putLong("lock_curr_milliseconds", System.currentTimeMillis()).apply();
            AppPrefs.getInstance().prefs.edit().putString("last_load_package_name", this.activity.lockPackageName).apply();
            Intent intent = new Intent("UNLOCK_ACTION");
            intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
            intent.putExtra("LOCK_SERVICE_LASTAPP", this.activity.lockPackageName);
            this.activity.sendBroadcast(intent);
            this.activity.lockHelper.setLocked(this.activity.lockPackageName, false);
            this.activity.finish();
            // The package manager builds a start intent from the stored package name, returning
            // the user to the app that was locked.
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.lockPackageName));
            return;
        }
        this.activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Only patterns of four or more cells count as failures. The tip text is set while
        // failCount is at most 4, which covers the first through fourth counted failures.
        if (pattern.size() >= 4) {
            this.activity.failCount++;
            if (4 - this.activity.failCount >= 0) {
                this.activity.failTipView.setText(this.activity.getResources().getString(R.string.password_error_count));
            }
        }
        if (this.activity.failCount >= 3) {
            this.activity.patternView.postDelayed(this.activity.clearPatternTask, 500);
        }
        this.activity.patternView.postDelayed(this.activity.clearPatternTask, 500);
    }
}
