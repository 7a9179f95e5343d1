/*
 * A started foreground service polls usage-stats events through a main-thread Handler: checkTask
 * runs checkForeground and then reposts itself every CHECK_INTERVAL ms until onDestroy removes it.
 * checkForeground acts only when the foreground package changes. It relocks the app that
 * UnlockReceiver recorded once another app is in front, and opens the unlock screen when
 * LockStateManager says the new app needs it. The receiver and the poll share unlockedPackage and
 * both run on the main thread.
 */
package com.pelletra.supercleanerpro.lock.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureUnlockLockActivity;

import app.lock.state.LockStateManager;
import app.lock.support.AppPrefs;
import app.lock.support.ForegroundNotifier;

/**
 * Watches which app is in the foreground (usage stats, once a second) and shows
 * GestureUnlockLockActivity over a locked app. The app unlocked with the pattern (the
 * UNLOCK_ACTION broadcast) stays open until another app comes to the front, then it is locked again.
 */
public class LockService extends Service {
    public static final long CHECK_INTERVAL = 1000L;

    public LockStateManager lockStateManager;
    public String lastForegroundPackage = "";
    public String unlockedPackage;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UnlockReceiver unlockReceiver = new UnlockReceiver();

    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            // Reposting from inside run keeps one pending callback at a time, and removing it in
            // onDestroy ends the loop.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    /** Starts the service as a foreground service. */
    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, LockService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O, startForegroundService requires the service to enter the foreground
        // promptly; ForegroundNotifier.start is called only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundNotifier.start(this);
        }
        lockStateManager = new LockStateManager(this);
        // Restores the app left unlocked from "last_load_package_name", so a restarted service
        // still relocks it once another app comes to the front.
        unlockedPackage = AppPrefs.getInstance().preferences.getString("last_load_package_name", null);
        registerReceiver(unlockReceiver, new IntentFilter("UNLOCK_ACTION"));
        handler.post(checkTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        unregisterReceiver(unlockReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The app last moved to the foreground in the past 10 seconds, or null. */
    public String foregroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Only the last 10 seconds are read, and the loop keeps the latest MOVE_TO_FOREGROUND
        // event; with no switch in that window the result is null, and checkForeground leaves its
        // state as it is.
        UsageEvents events = usageStatsManager.queryEvents(now - 10000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return TextUtils.isEmpty(foreground) ? null : foreground;
    }

    /** On a change of foreground app: relocks the app unlocked before, and locks the new one if needed. */
    public void checkForeground() {
        String current = foregroundPackage();
        // Example: polls returning A, A, null, B act only on the first A and on B, so
        // lastForegroundPackage always holds the last real app.
        if (current == null || current.equals(lastForegroundPackage)) {
            return;
        }
        lastForegroundPackage = current;
        // If A was unlocked and B comes to the front, A is locked again and forgotten; when A
        // itself returns after being unlocked, it is left open here.
        if (unlockedPackage != null && !unlockedPackage.equals(current)) {
            lockStateManager.setLocked(unlockedPackage, true);
            unlockedPackage = null;
        }
        if (lockStateManager.needsUnlock(current)) {
            Intent unlock = new Intent(this, GestureUnlockLockActivity.class);
            unlock.putExtra("lock_package_name", current);
            unlock.putExtra("lock_from", "lock_from_finish");
            // NEW_TASK is needed to start an activity from a service context.
            unlock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(unlock);
        }
    }

    /** Takes the app unlocked on the unlock screen, which stays open until it leaves the front. */
    public class UnlockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            unlockedPackage = intent.getStringExtra("LOCK_SERVICE_LASTAPP");
        }
    }
}
