/*
 * Drives one run of a cleaning feature in three phases: scanning, choosing and the closing
 * animation. onCreate starts RunningAppsScanner on the thread pool with this activity as its
 * listener. onProgress updates the feature's scan view, and onAppsFound fills the shared apps list
 * that RunningAppAdapter displays and edits. Selection changes come back through
 * onSelectionChanged, which recounts from the list. boost hands a copy of the list to
 * KillBackgroundTask and, when the scan view's finish animation ends, opens the result screen and
 * closes this one.
 */
package com.pelletra.supercleanerpro.screen.phoneboost;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.RunningAppAdapter;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.widget.CpuScanView;
import com.pelletra.supercleanerpro.widget.PowerScanView;
import com.pelletra.supercleanerpro.widget.RocketScanView;
import com.pelletra.supercleanerpro.widget.ScanAnimationView;

import app.lock.listener.MenuItemClickListener;
import app.task.KillBackgroundTask;
import app.task.RunningAppsScanner;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone boost, CPU cooler and battery saver (the FeatureType comes in the extra "data open boost
 * screen"): scans the running apps with the feature's scan view, lists them with check boxes,
 * stops the selected ones with KillBackgroundTask while the closing animation plays, then opens
 * the result screen. The toolbar menu opens the ignore list.
 */
public class PhoneBoostActivity extends BaseActivity implements RunningAppsScanner.ScanListener, RunningAppAdapter.Listener {
    public static final int CODE = 100;
    /** Length of the closing animation, ms. */
    public static final long BOOST_DURATION = 2000L;

    public RocketScanView mRocketScanView;
    public CpuScanView mCpuScanView;
    public PowerScanView mPowerScanView;
    public TextView tvToolbar;
    public ImageView imBack;
    public TextView tvNumberAppKill;
    public RelativeLayout llPhoneBooster;
    public RecyclerView rcvAppRunning;
    public CheckBox cbSelectAll;
    public TextView tvContentHeader;
    public TextView tvSelectAll;
    public TextView tvBoost;
    public ImageView imMenuToolbar;

    public CleanResultHolder.FeatureType featureType;
    public final List<AppEntry> apps = new ArrayList<>();
    public RunningAppAdapter adapter;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        unbinder = ButterKnife.bind(this);
        // The extra must hold a FeatureType; it picks the title, the action label, the scan view
        // and every text chosen below.
        featureType = (CleanResultHolder.FeatureType) getIntent().getSerializableExtra("data open boost screen");
        tvToolbar.setText(featureType.titleRes);
        tvBoost.setText(featureType.action);
        // All three scan views start hidden, and scanView() then starts the scan on the one that
        // belongs to the feature.
        llPhoneBooster.setVisibility(View.GONE);
        mRocketScanView.setVisibility(View.GONE);
        mCpuScanView.setVisibility(View.GONE);
        mPowerScanView.setVisibility(View.GONE);
        // The adapter shares the apps list itself, so new results reach the rows by refilling that
        // list and calling notifyDataSetChanged.
        adapter = new RunningAppAdapter(this, apps, this);
        rcvAppRunning.setLayoutManager(new LinearLayoutManager(this));
        rcvAppRunning.setAdapter(adapter);
        scanView().startScan(getString(R.string.boost_scanning));
        new RunningAppsScanner(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /** The scan view of this screen's feature. */
    public ScanAnimationView scanView() {
        // CPU_COOLER and POWER_SAVING have their own views; PHONE_BOOST and any other type fall
        // back to the rocket view.
        switch (featureType) {
            case CPU_COOLER:
                return mCpuScanView;
            case POWER_SAVING:
                return mPowerScanView;
            default:
                return mRocketScanView;
        }
    }

    @Override
    public void onProgress(String currentApp) {
        scanView().setStatus(currentApp);
    }

    @Override
    public void onAppsFound(List<AppEntry> found) {
        // Results that arrive after the screen started closing are dropped.
        if (isFinishing()) {
            return;
        }
        apps.clear();
        apps.addAll(found);
        if (apps.isEmpty()) {
            // Nothing runs: the closing animation and the result follow at once.
            boost();
            return;
        }
        scanView().stopAnimation();
        scanView().setVisibility(View.GONE);
        llPhoneBooster.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Recounts so that the header, the counter and the select-all box match the new list.
        onSelectionChanged();
    }

    @Override
    public void onSelectionChanged() {
        // Counts from the list rather than tracking taps. For example, 3 of 5 selected shows 3 and
        // leaves select-all unchecked; the box is checked only when every app is selected.
        int selected = 0;
        for (AppEntry app : apps) {
            if (app.selected) {
                selected++;
            }
        }
        cbSelectAll.setChecked(selected == apps.size());
        tvNumberAppKill.setText(getString(R.string.boost_selected_count, selected));
        int header;
        switch (featureType) {
            case CPU_COOLER:
                header = R.string.boost_header_cpu_cooler;
                break;
            case POWER_SAVING:
                header = R.string.boost_header_power_saving;
                break;
            default:
                header = R.string.boost_header_phone_boost;
                break;
        }
        // The header gets the total number of running apps, not the selected count.
        tvContentHeader.setText(getString(header, apps.size()));
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                // The box has already flipped by the time its click arrives, so isChecked is the
                // new state, and it is applied to every app.
                boolean all = cbSelectAll.isChecked();
                for (AppEntry app : apps) {
                    app.selected = all;
                }
                adapter.notifyDataSetChanged();
                onSelectionChanged();
                break;
            case R.id.tv_boost:
                boost();
                break;
            case R.id.id_menu_toolbar:
                PopupMenu menu = new PopupMenu(this, imMenuToolbar);
                menu.getMenuInflater().inflate(R.menu.menu_boost_toolbar, menu.getMenu());
                menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
                menu.show();
                break;
        }
    }

    /** Stops the selected apps and plays the closing animation; its end opens the result. */
    public void boost() {
        llPhoneBooster.setVisibility(View.GONE);
        // The task gets its own copy of the list, so later changes to apps don't reach it. It runs
        // on the thread pool while the animation plays.
        new KillBackgroundTask(this, new ArrayList<>(apps)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Records this feature as the last run before the animation starts.
        AppPreferences.setLastRun(featureType);
        int text;
        switch (featureType) {
            case CPU_COOLER:
                text = R.string.boost_finish_cpu_cooler;
                break;
            case POWER_SAVING:
                text = R.string.boost_finish_power_saving;
                break;
            default:
                text = R.string.boost_finish_phone_boost;
                break;
        }
        // The callback runs when the BOOST_DURATION (2000 ms) animation ends: the result screen
        // opens, then this screen finishes so that back doesn't return to it.
        scanView().finish(getString(text), BOOST_DURATION, new Runnable() {
            @Override
            public void run() {
                showResult(featureType);
                finish();
            }
        });
    }
}
