/*
 * Chooses the next screen once in onCreate and then finishes itself, so pressing back on the next
 * screen does not return here.
 */
package com.pelletra.supercleanerpro.lock.activities.main;

import android.content.Intent;
import android.os.Bundle;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.pwd.CreatePwdLockActivity;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import app.lock.support.GesturePatternStore;

/**
 * Entry of the app lock: without a pattern it opens CreatePwdLockActivity to make one, otherwise
 * the pattern must be drawn (GestureSelfUnlockLockActivity) before MainLockActivity opens.
 */
public class SplashLockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is built only for its effect, because the check below reads the static
        // GesturePatternStore.keyFile and not this object.
        new GesturePatternStore(this);
        Intent next;
        // A non-zero length means a pattern was saved, and a length of 0 leads to creating one.
        if (GesturePatternStore.keyFile.length() > 0) {
            next = new Intent(this, GestureSelfUnlockLockActivity.class);
            // This extra tells the unlock screen that it was opened from the lock's main entry.
            next.putExtra("lock_from", "lock_from_lock_main_activity");
        } else {
            next = new Intent(this, CreatePwdLockActivity.class);
        }
        startActivity(next);
        finish();
    }
}
