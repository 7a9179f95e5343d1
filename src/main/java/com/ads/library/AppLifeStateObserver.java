package com.ads.library;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import func.Callback;

import java.util.ArrayList;

import lang.NoResult;

public final class AppLifeStateObserver implements LifecycleObserver {
    public static final AppLifeStateObserver instance = new AppLifeStateObserver();
    public static boolean isForeground = true;
    public static ArrayList<Callback<NoResult>> callbacks = new ArrayList<>();

    private AppLifeStateObserver() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        isForeground = true;
        // Callbacks run on every start, not just the first, and nothing here removes them.
        for (Callback<NoResult> callback : callbacks) {
            callback.invoke();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        // Going to the background only clears the flag; no callbacks run.
        isForeground = false;
    }

}
