/*
 * Checks a drawn pattern on the self-unlock screen. On a match, the pattern is shown as correct
 * and the listener acts on where the lock was opened from, as given by the activity's lockFrom
 * string, then closes the screen. On a mismatch, the pattern is shown as wrong, qualifying
 * failures are counted in the activity's failCount, and the activity's clear task may be
 * scheduled.
 */
package app.lock.listener;

import android.content.ContentValues;
import android.content.Intent;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.main.MainLockActivity;
import com.pelletra.supercleanerpro.lock.activities.setting.LockSettingLockActivity;
import com.pelletra.supercleanerpro.lock.model.CommLockInfo;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.List;
import java.util.Objects;

import app.lock.support.AppPrefs;
import app.lock.state.LockStateManager;
import org.litepal.crud.DataSupport;

public class SelfUnlockPatternListener implements LockPatternListeners.PatternListener {
    public final GestureSelfUnlockLockActivity activity;

    public SelfUnlockPatternListener(GestureSelfUnlockLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        if (this.activity.patternStore.verifyPattern(pattern)) {
            this.activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            // An unrecognised lockFrom value returns early, which leaves the screen open with the
            // pattern still marked correct.
            if (this.activity.lockFrom.equals("lock_from_lock_main_activity")) {
                this.activity.startActivity(new Intent(this.activity, MainLockActivity.class));
            } else if (this.activity.lockFrom.equals("lock_from_finish")) {
                this.activity.lockHelper.setLocked(this.activity.lockPackageName, false);
            } else if (this.activity.lockFrom.equals("lock_from_setting")) {
                this.activity.startActivity(new Intent(this.activity, LockSettingLockActivity.class));
            } else if (this.activity.lockFrom.equals("lock_from_unlock")) {
                LockStateManager stateManager = this.activity.lockHelper;
                String packageName = this.activity.lockPackageName;
                Objects.requireNonNull(stateManager);
                ContentValues values = new ContentValues();
                values.put("isSetUnLock", Boolean.TRUE);
                DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
                this.activity.lockHelper.setLocked(this.activity.lockPackageName, false);
                this.activity.sendBroadcast(new Intent("finish_unlock_this_app"));
            } else {
                return;
            }
            this.activity.finish();
            return;
        }
        this.activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Patterns with fewer than four cells are shown as wrong but are not counted as failures.
        if (pattern.size() >= 4) {
            this.activity.failCount++;
        }
        if (this.activity.failCount >= 3) {
            AppPrefs.getInstance().prefs.getBoolean("AutoRecordPic", false);
        }
        // The clear is scheduled 500 ms later only while failCount is below 4. From the fourth
        // counted failure on, the wrong pattern stays on the view.
        if (this.activity.failCount < 4) {
            this.activity.patternView.postDelayed(this.activity.clearPatternTask, 500);
        }
    }
}
