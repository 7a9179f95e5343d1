/*
 * Shows either the intro or the content panel, and within the content shows the step switches only
 * while the feature is on. onCreate restores every switch from AppPreferences before any listener
 * is attached, so restoring stores nothing. After that, the main switch writes
 * isSmartChargeEnabled, and each step switch writes its own key through bindStep and save.
 * showStatus derives the captions from the switches' current state.
 */
package com.pelletra.supercleanerpro.screen.smartCharger;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import app.util.AppPreferences;
import butterknife.ButterKnife;

/**
 * Smart charger settings. An intro offers to turn the feature on (AppPreferences
 * isSmartChargeEnabled, also read by the exit dialog); then the
 * on/off switch and one switch per charging step: BatteryRechargeTask turns Wi-Fi, Bluetooth and
 * auto-sync off and sets automatic brightness unless the step's "keep" switch is on, and
 * BatteryStatusReceiver alerts when charging has finished if that switch is on.
 */
public class SmartChargerActivity extends BaseActivity {
    /** Keys BatteryRechargeTask reads: true keeps the setting as it is while charging. */
    public static final String KEY_WIFI = "recharger wifi";
    public static final String KEY_BRIGHTNESS = "recharger brightness";
    public static final String KEY_BLUETOOTH = "recharger bluetooth";
    public static final String KEY_SYNC = "recharger syncchonized";
    /** Key BatteryStatusReceiver reads for the "battery full" alert. */
    public static final String KEY_CHARGING_FINISH = "turn on notifi battery full";

    public View llSplashCharger;
    public View llContent;
    public View llSettingsCharger;
    public ImageView imBack;
    public SwitchCompat swOnOff;
    public SwitchCompat swWifi;
    public SwitchCompat swBrightness;
    public SwitchCompat swBluetooth;
    public SwitchCompat swSynchronized;
    public SwitchCompat swChargingFinish;
    public TextView tvStatusWifi;
    public TextView tvStatusBrightness;
    public TextView tvStatusBluetooth;
    public TextView tvStatusSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger);
        ButterKnife.bind(this);
        boolean on = AppPreferences.isSmartChargeEnabled();
        swOnOff.setChecked(on);
        swWifi.setChecked(AppPreferences.getBoolean(KEY_WIFI));
        swBrightness.setChecked(AppPreferences.getBoolean(KEY_BRIGHTNESS));
        swBluetooth.setChecked(AppPreferences.getBoolean(KEY_BLUETOOTH));
        swSynchronized.setChecked(AppPreferences.getBoolean(KEY_SYNC));
        swChargingFinish.setChecked(AppPreferences.getBoolean(KEY_CHARGING_FINISH));
        // The intro shows first only while the feature is off.
        showIntro(!on);
        showSettings(on);
        showStatus();
        swOnOff.setOnCheckedChangeListener((button, checked) -> {
            AppPreferences.setSmartChargeEnabled(checked);
            showSettings(checked);
        });
        bindStep(swWifi, KEY_WIFI);
        bindStep(swBrightness, KEY_BRIGHTNESS);
        bindStep(swBluetooth, KEY_BLUETOOTH);
        bindStep(swSynchronized, KEY_SYNC);
        bindStep(swChargingFinish, KEY_CHARGING_FINISH);
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_turn_on) {
            // Checking the switch stores the key and shows the step switches.
            swOnOff.setChecked(true);
            showIntro(false);
        } else if (id == R.id.ic_close) {
            // Closing the intro without turning the feature on shows the content with the step
            // panel still hidden.
            showIntro(false);
        } else if (id == R.id.id_menu_toolbar) {
            // The toolbar menu brings the intro back, whatever the state.
            showIntro(true);
        }
    }

    private void bindStep(SwitchCompat sw, String key) {
        sw.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            // The value is saved first, then the captions are redrawn from the switch states.
            save(key, checked);
            showStatus();
        });
    }

    private void save(String key, boolean value) {
        // apply updates the in-memory SharedPreferences at once and writes to disk in the
        // background.
        AppPreferences.prefs.edit().putBoolean(key, value).apply();
    }

    private void showIntro(boolean intro) {
        llSplashCharger.setVisibility(intro ? View.VISIBLE : View.GONE);
        llContent.setVisibility(intro ? View.GONE : View.VISIBLE);
    }

    private void showSettings(boolean on) {
        llSettingsCharger.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** Tells under each step what charging will do to that setting. */
    private void showStatus() {
        // The captions follow the switches, not the stored keys. Brightness reads "auto" when its
        // switch is off because that step sets automatic brightness, and the charging-finish
        // switch has no caption.
        tvStatusWifi.setText(swWifi.isChecked() ? R.string.charger_status_kept : R.string.charger_status_off);
        tvStatusBluetooth.setText(swBluetooth.isChecked() ? R.string.charger_status_kept : R.string.charger_status_off);
        tvStatusSync.setText(swSynchronized.isChecked() ? R.string.charger_status_kept : R.string.charger_status_off);
        tvStatusBrightness.setText(swBrightness.isChecked() ? R.string.charger_status_kept : R.string.charger_status_auto);
    }
}
