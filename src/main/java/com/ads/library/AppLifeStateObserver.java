/*
 * Singleton lifecycle observer keeping the static isForeground flag: ON_START sets it and runs
 * every registered callback, ON_STOP clears it; it reads true before any event.
 */
package com.ads.library;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.Unit;

public final class AppLifeStateObserver implements LifecycleObserver {
    public static final AppLifeStateObserver instance = new AppLifeStateObserver();
    public static boolean isForeground = true;
    public static ArrayList<Function0<Unit>> callbacks = new ArrayList<>();

    private AppLifeStateObserver() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        isForeground = true;
        // Callbacks are never removed here, so each one fires on every ON_START.
        for (Function0<Unit> callback : callbacks) {
            callback.invoke();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        isForeground = false;
    }

}
