/*
 * Lets the user draw a new gesture pattern and stores it. readArguments finds the tip text and the
 * pattern view, builds a StageController and a GesturePatternStore around this activity, and sends
 * the pattern view's events through LockPatternListeners to a CreatePatternListener, which reports
 * back through the LockViewListener callbacks here. Drawn cells are kept in pendingPattern as they
 * arrive, and onPatternFinished saves them, returns RESULT_OK and closes the screen. A wrong
 * pattern is shown in Wrong mode and wiped one second later by clearPatternTask, unless a new
 * drawing starts first.
 */
package com.pelletra.supercleanerpro.lock.activities.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.lock.LockViewListener;
import app.lock.stage.StageController;
import app.lock.listener.CreatePatternListener;
import app.lock.support.GesturePatternStore;
import app.toolbar.ToolbarActivity;
import app.util.ToastHelper;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.model.LockStage;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import ads.interstitial.AdManager;

import java.util.List;

public class GestureCreateLockActivity extends ToolbarActivity implements View.OnClickListener, LockViewListener {
    public TextView tipView;
    public LockPatternView patternView;

    public StageController stageController;

    public GesturePatternStore patternStore;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_gesture;
    }

    @Override
    public void setupViews() {}

    @Override
    public void setupListeners() {}

    /**
     * Holds the latest cells reported by onPatternProgress or restored from the saved state. It is
     * null until then and is reset to null when the lock is cancelled.
     */
    public List<LockPatternView.Cell> pendingPattern = null;
    /**
     * Mirrors the stage last passed to onStageChanged and starts at Introduction.
     */
    public LockStage stage = LockStage.Introduction;

    @Override
    public void readArguments(Bundle savedInstanceState) {
        tipView = findViewById(R.id.lock_tip);
        patternView = findViewById(R.id.lock_pattern_view);

        // These objects are created here, so every callback below depends on readArguments having
        // run first.
        stageController = new StageController(this, this);
        patternStore = new GesturePatternStore(this);

        LockPatternListeners patternListeners = new LockPatternListeners(patternView);
        patternListeners.listener = new CreatePatternListener(this);
        patternView.setOnPatternListener(patternListeners);
        patternView.setTactileFeedbackEnabled(true);

        // Restore the pattern and stage after a configuration change
        if (savedInstanceState == null) {
            stageController.setStage(LockStage.Introduction);
        } else {
            String patternString = savedInstanceState.getString("chosenPattern");
            if (patternString != null) {
                pendingPattern = GesturePatternStore.decodePattern(patternString);
            }
            // The stage is stored as its enum ordinal. If the key is absent, getInt returns 0,
            // which selects the first LockStage constant.
            stageController.setStage(LockStage.values()[savedInstanceState.getInt("uiStage")]);
        }
        AdManager.loadBanner(findViewById(R.id.ad_container));
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onStageChanged(LockStage stage) {
        this.stage = stage;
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
    public void onPatternError() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Cancels any pending clear first, so repeated errors keep only one clear queued, 1000 ms
        // after the latest error.
        patternView.removeCallbacks(clearPatternTask);
        patternView.postDelayed(clearPatternTask, 1000);
    }

    @Override
    public void onPatternProgress(List<LockPatternView.Cell> pattern) {
        pendingPattern = pattern;
    }

    @Override
    public void onPasswordInput(String password, boolean finalInput) {
        // Final input is shown as a toast, while intermediate input replaces the tip text.
        if (finalInput) ToastHelper.show(password);
        else tipView.setText(password);
    }

    @Override
    public void onReset() {}

    @Override
    public void onPatternFinished() {
        // Saves whatever pendingPattern holds at this moment, then sets RESULT_OK before finish()
        // so the result reaches the calling activity.
        patternStore.savePattern(pendingPattern);
        patternView.clearPattern();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAttemptsLeft(int attempts) {
        // Shows the remaining count as a bare number, so 3 is shown as "3".
        tipView.setText(String.valueOf(attempts));
    }

    @Override
    public void onVerifyResult(boolean valid,
                               LockPatternView.DisplayMode displayMode) {
        if (valid) {
            // Stealth mode is switched on only for a valid result, and the given display mode is
            // applied in both cases.
            patternView.inStealthMode = true;
        } else {
            patternView.inStealthMode = false;
        }
        patternView.setDisplayMode(displayMode);
    }

    @Override
    public void onLockCancelled() {
        pendingPattern = null;
        patternView.clearPattern();
    }

    @Override
    public void onForgetPattern() {
        patternView.clearPattern();
    }

    /**
     * Shared by onPatternStart and onPatternError. It is posted on patternView, so removeCallbacks
     * on that same view cancels it.
     */
    public final Runnable clearPatternTask = new Runnable() {

        @Override
        public void run() {
            patternView.clearPattern();
        }
    };
}
