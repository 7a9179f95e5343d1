/*
 * Wires LockPatternView through LockPatternListeners to a CreatePwdPatternListener, which is given
 * this activity as its LockViewListener, while StageController tracks the stage. onPatternProgress
 * keeps the latest drawn cells in chosenPattern. onPatternFinished saves those cells, clears the
 * view, opens the security question setup and closes this screen. An error shows the pattern as
 * wrong and clears it after a second, unless a new drawing starts first.
 */
package com.pelletra.supercleanerpro.lock.activities.pwd;

import android.os.Bundle;
import android.widget.TextView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.setting.SecuritySettingActivity;
import com.pelletra.supercleanerpro.lock.model.LockStage;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.List;

import ads.interstitial.AdManager;
import app.lock.LockViewListener;
import app.lock.listener.CreatePwdPatternListener;
import app.lock.stage.StageController;
import app.lock.support.GesturePatternStore;
import app.toolbar.ToolbarActivity;

/**
 * First pattern of the app lock, opened by SplashLockActivity: draw it twice, then it is saved
 * and the security question is set (FIRST_SETUP).
 */
public class CreatePwdLockActivity extends ToolbarActivity implements LockViewListener {
    public TextView tipView;
    public LockPatternView patternView;
    public StageController patternHandler;
    public GesturePatternStore patternStore;
    public List<LockPatternView.Cell> chosenPattern;
    public LockStage stage = LockStage.Introduction;

    /**
     * A single shared Runnable lets removeCallbacks cancel a pending clear by identity.
     */
    public final Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_gesture;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        setTitle(R.string.lock_create_title);
        tipView = findViewById(R.id.lock_tip);
        patternView = findViewById(R.id.lock_pattern_view);
        patternStore = new GesturePatternStore(this);
        patternHandler = new StageController(this, this);

        // The wrapper takes the view, and the listener is set on it before it is registered, so
        // the first event already reaches CreatePwdPatternListener.
        LockPatternListeners patternListeners = new LockPatternListeners(patternView);
        patternListeners.listener = new CreatePwdPatternListener(this);
        patternView.setOnPatternListener(patternListeners);
        patternView.setTactileFeedbackEnabled(true);
        // Starts at Introduction, matching the field's default.
        patternHandler.setStage(LockStage.Introduction);
        // The banner goes into the layout's ad container once the views are found.
        AdManager.loadBanner(findViewById(R.id.ad_container));
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onVerifyResult(boolean result, LockPatternView.DisplayMode displayMode) {
        patternView.setDisplayMode(displayMode);
    }

    @Override
    public void onLockCancelled() {
        // Forgets the cells drawn so far along with clearing the view.
        chosenPattern = null;
        patternView.clearPattern();
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onForgetPattern() {
        patternView.clearPattern();
    }

    @Override
    public void onPatternStart() {
        // A new drawing cancels the pending clear of a wrong one.
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCleared() {
        patternView.clearPattern();
    }

    @Override
    public void onPatternProgress(List<LockPatternView.Cell> pattern) {
        // Keeps the list reference it is given and replaces it on each progress call, so finishing
        // saves whatever came last.
        chosenPattern = pattern;
    }

    @Override
    public void onPatternFinished() {
        // The pattern is saved before finish(), so it is already stored when the next screen and
        // SplashLockActivity look for it.
        patternStore.savePattern(chosenPattern);
        patternView.clearPattern();
        SecuritySettingActivity.launchSetup(this, SecuritySettingActivity.SetupMode.FIRST_SETUP);
        finish();
    }

    @Override
    public void onPatternError() {
        // Shows the drawn pattern as wrong for a second.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Removing the pending clear first keeps only one queued, so repeated errors restart the
        // 1000 ms delay instead of stacking clears.
        patternView.removeCallbacks(clearPatternTask);
        patternView.postDelayed(clearPatternTask, 1000);
    }

    @Override
    public void onPasswordInput(String password, boolean isFinish) {
        // The tip shows the password text as given, whether or not input is finished.
        tipView.setText(password);
    }

    @Override
    public void onAttemptsLeft(int attempts) {
        // Shows only the bare count of attempts left.
        tipView.setText(String.valueOf(attempts));
    }

    @Override
    public void onStageChanged(LockStage stage) {
        // Only records the stage and does not change the view.
        this.stage = stage;
    }
}
