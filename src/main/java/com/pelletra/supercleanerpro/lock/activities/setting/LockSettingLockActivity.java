/*
 * Lock options screen: two switch rows show the "cbHidePattern" and "cbVibration" booleans from
 * the default shared preferences, and a third row opens SecuritySettingActivity in SET_PASS mode.
 * readArguments finds the views that setupViews then fills from the preferences, so it has to run
 * first.
 */
package com.pelletra.supercleanerpro.lock.activities.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.pelletra.supercleanerpro.R;

import app.toolbar.ToolbarActivity;
import lock.click.LockToggleListener;

/**
 * Lock options: hide the drawn pattern ("cbHidePattern"), vibrate on each dot ("cbVibration"),
 * and set the security question.
 */
public class LockSettingLockActivity extends ToolbarActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 5;

    public CompoundButton hidePatternBox;
    public CompoundButton vibrationBox;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_setting;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        setTitle(R.string.lock_setting_title);
        hidePatternBox = findViewById(R.id.cb_hide_pattern);
        vibrationBox = findViewById(R.id.cb_vibration);
    }

    @Override
    public void setupViews() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both keys default to false, as they do in LockPatternView, so with nothing saved yet the
        // boxes match what the pattern view will do.
        hidePatternBox.setChecked(prefs.getBoolean("cbHidePattern", false));
        vibrationBox.setChecked(prefs.getBoolean("cbVibration", false));
    }

    @Override
    public void setupListeners() {
        // Each switch row gets its own LockToggleListener holding this screen, told apart by 0 and
        // 1; the security row is handled by onClick below.
        findViewById(R.id.row_hide_pattern).setOnClickListener(new LockToggleListener(this, 0));
        findViewById(R.id.row_vibration).setOnClickListener(new LockToggleListener(this, 1));
        findViewById(R.id.row_security_question).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.row_security_question) {
            SecuritySettingActivity.launchSetup(this, SecuritySettingActivity.SetupMode.SET_PASS);
        }
    }
}
