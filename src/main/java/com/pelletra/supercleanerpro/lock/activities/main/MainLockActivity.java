/*
 * Follows ToolbarActivity's steps. readArguments finds the views, setupViews builds the
 * LockStateManager and the adapter, and setupListeners wires the settings button. readArguments
 * has to run before setupViews, because setupViews uses recyclerView. MainAdapter receives both
 * the app list that the LockStateManager loaded and that same manager instance.
 */
package com.pelletra.supercleanerpro.lock.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.setting.LockSettingLockActivity;
import com.pelletra.supercleanerpro.lock.adapters.MainAdapter;
import com.pelletra.supercleanerpro.lock.service.LockService;

import app.lock.state.LockStateManager;
import app.toolbar.ToolbarActivity;

/**
 * The app lock's main screen: the launchable apps, each with a switch that locks it, and a
 * button to the lock options. While any app is locked, LockService watches the foreground app.
 */
public class MainLockActivity extends ToolbarActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView settingButton;
    public MainAdapter adapter;
    public LockStateManager lockStateManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_main;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        setTitle(R.string.lock_main_title);
        recyclerView = findViewById(R.id.rcv_lock_apps);
        settingButton = findViewById(R.id.btn_lock_setting);
    }

    @Override
    public void setupViews() {
        // Needs this activity as its context, so it is built here rather than at field
        // initialisation.
        lockStateManager = new LockStateManager(this);
        adapter = new MainAdapter(this, lockStateManager.loadApps(), lockStateManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With no locked apps, the service is not started here.
        if (lockStateManager.hasLockedApps()) {
            LockService.start(this);
        }
    }

    @Override
    public void setupListeners() {
        settingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_lock_setting) {
            // Opened for a result under LockSettingLockActivity.REQUEST_CODE, which the settings
            // screen defines.
            startActivityForResult(new Intent(this, LockSettingLockActivity.class), LockSettingLockActivity.REQUEST_CODE);
        }
    }
}
