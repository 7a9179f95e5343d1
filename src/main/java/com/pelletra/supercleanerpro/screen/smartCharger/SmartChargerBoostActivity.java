/*
 * onCreate starts BatteryRechargeTask with this activity as both its context and its
 * CompletionListener. onFinished then opens the SMART_CHARGE result and closes the screen, while
 * the toolbar menu leaves for SmartChargerActivity instead.
 */
package com.pelletra.supercleanerpro.screen.smartCharger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.widget.PinChargerView;

import app.task.BatteryRechargeTask;
import app.util.CleanResultHolder;
import butterknife.ButterKnife;

/**
 * Charge boost, opened when the charger is plugged in: shows the charging battery while
 * BatteryRechargeTask applies the smart charger steps, then shows the result.
 */
public class SmartChargerBoostActivity extends BaseActivity implements BatteryRechargeTask.CompletionListener {
    public ImageView imBackToolbar;
    public ImageView imMenuToolbar;
    public TextView tvTitleToolbar;
    public PinChargerView mPinChargerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger_boost);
        ButterKnife.bind(this);
        tvTitleToolbar.setText(R.string.smart_charge);
        new BatteryRechargeTask(this, this).execute();
    }

    public void click(View view) {
        if (view.getId() == R.id.id_menu_toolbar) {
            openSettings();
        }
    }

    private void openSettings() {
        startActivity(new Intent(this, SmartChargerActivity.class));
        // Finishing here also makes onFinished skip the result if the task ends later.
        finish();
    }

    @Override
    public void onFinished() {
        // Covers a task that ends after the screen was left, so no result screen opens over the
        // settings.
        if (isFinishing()) {
            return;
        }
        showResult(CleanResultHolder.FeatureType.SMART_CHARGE);
        finish();
    }
}
