/*
 * Runs as a sticky foreground service that keeps a custom notification with quick-action buttons
 * and, while alive, listens for screen, power, battery, package and alarm broadcasts.
 * onStartCommand sets the static instance, creates channel "1000" on Android O and later, posts
 * the notification built by buildNotification, and registers each receiver while its field is
 * null. Workers reach the service through instance or through the local "notification_counter"
 * broadcast, which makes counterReceiver rebuild the notification with one feature badge. Button
 * taps arrive at clickReceiver, which opens MainActivity at a feature, or SplashActivity, unless
 * that screen is already in front. onDestroy undoes the registrations and clears instance.
 */
package com.pelletra.supercleanerpro.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.receiver.AlarmReceiver;
import com.pelletra.supercleanerpro.receiver.BatteryStatusReceiver;
import com.pelletra.supercleanerpro.receiver.PackageReceiver;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity;
import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.phoneboost.PhoneBoostActivity;
import com.pelletra.supercleanerpro.screen.splash.SplashActivity;
import com.yandex.metrica.YandexMetrica;

import model.NotificationData;

import app.notification.NotificationHelper;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.CleanResultHolder;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ServiceManager extends Service {
    /**
     * Set in onStartCommand and cleared in onDestroy; workers read it to tell whether the service
     * is running, and its null check stops the counter receiver, the channel and the foreground
     * notification from being set up twice.
     */
    public static ServiceManager instance = null;
    public BatteryStatusReceiver batteryStatusReceiver;
    public PackageReceiver packageReceiver;
    public AlarmReceiver alarmReceiver;
    /**
     * Assigned only on Android O and later in onStartCommand; below that it stays null, so
     * showNotification only logs and removeNotificationChannel returns at once.
     */
    public NotificationManager notificationManager;
    /**
     * Holds the last badge shown; an id that matches none of the four feature strings, such as -1,
     * leaves the earlier value in place.
     */
    public CleanResultHolder.FeatureType notificationFeature;

    /**
     * Registered in buildNotification for the NotificationHelper.packageName action; the button
     * pending intents built there are read here through the "extra click button" extra.
     */
    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isOpenFunction = false;
            CleanResultHolder.FeatureType featureType = CleanResultHolder.FeatureType.NOTIFICATION_MANAGER;
            // Gives -1 when the extra is missing, which falls to the default case and opens the
            // app.
            final int buttonClickId = intent.getIntExtra("extra click button", -1);

            // Each known button picks a feature and checks whether a given screen is already
            // current; tv_clean_spam and llNotificationManager keep NOTIFICATION_MANAGER.
            switch (buttonClickId) {
                case R.id.ll_boost:
                    isOpenFunction = (CleanMasterApp.instance.getCurrentScreen() instanceof PhoneBoostActivity);
                    featureType = CleanResultHolder.FeatureType.PHONE_BOOST;
                    break;
                case R.id.ll_cleanup:
                    isOpenFunction = (CleanMasterApp.instance.getCurrentScreen() instanceof JunkFileActivity);
                    featureType = CleanResultHolder.FeatureType.JUNK_FILES;
                    break;
                case R.id.ll_cooldown:
                    isOpenFunction = (CleanMasterApp.instance.getCurrentScreen() instanceof PhoneBoostActivity);
                    featureType = CleanResultHolder.FeatureType.CPU_COOLER;
                    break;
                case R.id.ll_pin:
                    isOpenFunction = (CleanMasterApp.instance.getCurrentScreen() instanceof PhoneBoostActivity);
                    featureType = CleanResultHolder.FeatureType.POWER_SAVING;
                    break;
                case R.id.tv_clean_spam:
                    isOpenFunction = (CleanMasterApp.instance.getCurrentScreen() instanceof NotificationCleanActivity);
                    break;
                case R.id.llNotificationManager:
                    break;
                default:
                    // Unknown button: just open the app
                    featureType = null;
                    break;
            }

            // True only when a process named after this package is at foreground importance; a
            // null process list leaves it false.
            boolean isAppRunning = false;
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            if (runningProcesses != null) {
                final String packageName = context.getPackageName();
                for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningProcesses) {
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        if (runningAppProcessInfo.processName.equals(packageName)) {
                            isAppRunning = true;
                            break;
                        }
                    }
                }
            }

            // Launches whenever the app is not in front; when it is, launches only if the target
            // screen isn't already current. For example, tapping ll_cleanup while JunkFileActivity
            // is showing launches nothing.
            boolean needLaunchIntent = isAppRunning ? !isOpenFunction : true;

            if (needLaunchIntent) {
                if (featureType != null) {
                    String featureName = featureType.name();

                    Log.d("EventProviderDebugTag", "Feature open from notification " + featureName);
                    YandexMetrica.reportEvent("feature_open_from_notification",
                            Collections.<String, Object>singletonMap("screen", featureName));
                    // NEW_TASK is needed to start an activity from a non-activity context, and
                    // CLEAR_TOP brings an existing MainActivity forward; the feature id goes under
                    // "data open function".
                    Intent launcherIntent = new Intent(ServiceManager.this, MainActivity.class);
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.putExtra("data open function", featureType.id);
                    startActivity(launcherIntent);
                } else {
                    Log.d("EventProviderDebugTag", "App open from notification");
                    YandexMetrica.reportEvent("app_open_from_notification");
                    Intent launcherIntent = new Intent(ServiceManager.this, SplashActivity.class);
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launcherIntent);
                }
            }

            // Sent on every tap, whether or not anything launched, so the notification shade
            // closes.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clickReceiver is registered only once buildNotification has run, so this may throw; the
        // try lets onDestroy go on to the other receivers.
        try {
            unregisterReceiver(clickReceiver);
        } catch (Exception e) {
            // fail silently
        }

        if (batteryStatusReceiver != null) {
            unregisterReceiver(batteryStatusReceiver);
            batteryStatusReceiver = null;
        }

        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }

        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }

        // Cleared so workers stop calling into this instance; the next onStartCommand sets
        // everything up again.
        instance = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(counterReceiver);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A new delay is a random whole number of minutes from 1 to 30, in milliseconds, never 0
        // (off). For example, nextInt(30) = 7 gives 8 * 60 * 1000 = 480000.
        if (AppPreferences.getFirstDelay() != 0L) {
            AppPreferences.setFirstDelay((new Random().nextInt(30) + 1) * 60 * 1000);
        }

        if (AppPreferences.getSecondDelay() != 0L) {
            AppPreferences.setSecondDelay((new Random().nextInt(30) + 1) * 60 * 1000);
        }

        if (AppPreferences.getThirdDelay() != 0L) {
            AppPreferences.setThirdDelay((new Random().nextInt(30) + 1) * 60 * 1000);
        }

        // A nonzero alarm state reschedules the alarm notification each time the service is
        // created.
        if (AppPreferences.getAlarmState() != 0) {
            AppUtils.createAlarmNotification(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (instance == null) {
            instance = this;
            // Paired with the unregister in onDestroy, which clears instance, so counter broadcasts
            // reach only a live service, once each, also after the settings restart it.
            LocalBroadcastManager.getInstance(this).registerReceiver(counterReceiver, new IntentFilter("notification_counter"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channel "1000" matches the id used by startForeground and showNotification, so
                // the foreground notification and its updates share one entry that each notify
                // replaces.
                NotificationChannel mChannel = new NotificationChannel("1000",
                        name, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }

            // Called after the channel exists, since on O and later a notification on a missing
            // channel is not shown.
            startForegroundNotification();
        }

        // Each receiver is created and registered only while its field is null, so repeated start
        // commands don't register it twice.
        if (batteryStatusReceiver == null) {
            batteryStatusReceiver = new BatteryStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryStatusReceiver, filter);
        }

        if (packageReceiver == null) {
            packageReceiver = new PackageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI, so without this scheme the filter would
            // match none of them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }

        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.app.action.alarmmanager");
            registerReceiver(alarmReceiver, filter);
        }

        // Asks the system to recreate the service after it is killed; onStartCommand then redoes
        // the setup, kept single by the null checks.
        return START_STICKY;
    }

    /**
     * Called from startForegroundNotification when notifications are off in preferences; a failed
     * channel delete is only logged and the cancel of id 1000 still runs.
     */
    public void removeNotificationChannel() {
        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                notificationManager.deleteNotificationChannel("1000");
            } catch (Exception e) {
                Log.d("", "Error during deleting notification channel", e);
            }
        }
        notificationManager.cancel(1000);

    }

    /**
     * functionName is one of the four feature string ids to show that badge; any other value, such
     * as -1, shows none. Reposting under id 1000 replaces the foreground notification.
     */
    public final void showNotification(int functionName) {
        if (notificationManager != null) {
            notificationManager.notify(1000, buildNotification(this, functionName));
        } else {
            Log.d("!!!", "Notification manager is null");
        }
    }

    public void startForegroundNotification() {
        // Foreground status starts before the preference check, and the notification is then
        // removed if disabled.
        startForeground(1000, buildNotification(this, -1));

        if (!AppPreferences.isNotificationEnabled()) {
            removeNotificationChannel();
        }
    }
    /* Builds the notification */
    public final Notification buildNotification(Context context, int functionName) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_manager);
        remoteViews.setOnClickPendingIntent(R.id.ll_cleanup, NotificationHelper.getInstance().createButtonClickIntent(context, R.id.ll_cleanup));
        remoteViews.setOnClickPendingIntent(R.id.ll_boost, NotificationHelper.getInstance().createButtonClickIntent(context, R.id.ll_boost));
        remoteViews.setOnClickPendingIntent(R.id.ll_cooldown, NotificationHelper.getInstance().createButtonClickIntent(context, R.id.ll_cooldown));
        remoteViews.setOnClickPendingIntent(R.id.ll_pin, NotificationHelper.getInstance().createButtonClickIntent(context, R.id.ll_pin));
        remoteViews.setOnClickPendingIntent(R.id.llNotificationManager, NotificationHelper.getInstance().createButtonClickIntent(context, R.id.llNotificationManager));

        // Only broadcasts whose action equals NotificationHelper.packageName reach clickReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NotificationHelper.packageName);

        NotificationListener notificationListener = NotificationListener.instance;
        if (notificationListener != null) {
            Log.d("NotificationDebug", "Notifications count: " + notificationListener.notificationCount);
            // A count of 0 uses INVISIBLE rather than GONE, so the badge keeps its space in the
            // layout.
            if (notificationListener.notificationCount > 0) {
                remoteViews.setTextViewText(R.id.tvNotificationCount, String.valueOf(notificationListener.notificationCount));
                remoteViews.setViewVisibility(R.id.tvNotificationCount, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.tvNotificationCount, View.INVISIBLE);
            }
            for (NotificationData notificationData : notificationListener.notificationItems) {
                Log.d("NotificationDebug", "Notification: " + notificationData.title);
            }
        } else {
            Log.d("NotificationDebug", "Notification listener is null");
        }

        Log.d("NotificationDebug", "Service manager: show notification " + functionName);
        // All four badges are hidden first, so at most one is visible; for example
        // R.string.cpu_cooler shows only tvCoolerCount.
        remoteViews.setViewVisibility(R.id.tvBoostCount, View.GONE);
        remoteViews.setViewVisibility(R.id.tvCoolerCount, View.GONE);
        remoteViews.setViewVisibility(R.id.tvBatteryCount, View.GONE);
        remoteViews.setViewVisibility(R.id.tvCleanCount, View.GONE);
        if (functionName == R.string.phone_booster) {
            notificationFeature = CleanResultHolder.FeatureType.PHONE_BOOST;
            remoteViews.setViewVisibility(R.id.tvBoostCount, View.VISIBLE);
        } else if (functionName == R.string.cpu_cooler) {
            notificationFeature = CleanResultHolder.FeatureType.CPU_COOLER;
            remoteViews.setViewVisibility(R.id.tvCoolerCount, View.VISIBLE);
        } else if (functionName == R.string.power_saving) {
            notificationFeature = CleanResultHolder.FeatureType.POWER_SAVING;
            remoteViews.setViewVisibility(R.id.tvBatteryCount, View.VISIBLE);
        } else if (functionName == R.string.junk_files) {
            notificationFeature = CleanResultHolder.FeatureType.JUNK_FILES;
            remoteViews.setViewVisibility(R.id.tvCleanCount, View.VISIBLE);
        }

        // Unregistering first keeps a single registration of clickReceiver across rebuilds, so
        // each tap is handled once; on the first build nothing is registered yet and the thrown
        // exception is caught.
        try {
            context.unregisterReceiver(clickReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.registerReceiver(clickReceiver, intentFilter);
        // Channel "1000" is created only on O and later; older versions ignore the channel id.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "1000")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.drawable.img_logo);
        return mBuilder.build();
    }

    /**
     * Registered in onStartCommand for "notification_counter" local broadcasts; the "function"
     * extra is a feature string id, or -1 when missing, which shows no badge.
     */
    public BroadcastReceiver counterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int functionName = intent.getIntExtra("function", -1);
            showNotification(functionName);
        }
    };

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }
}
