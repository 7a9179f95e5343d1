/*
 * Listens to posted notifications and acts in one of two modes. With the cleaner enabled,
 * notifications from whitelisted packages are cancelled and kept in notificationItems. A
 * NotificationsEvent then carries that list, and ServiceManager refreshes its foreground
 * notification. With the cleaner off but hiding on, a timer tracks the foreground package every
 * two seconds. Notifications from other apps that arrive while a block-listed app is in front are
 * reposted as one custom notification and the originals are cancelled. The list is rebuilt from
 * all active notifications when the listener connects and whenever it is empty as a new one
 * arrives.
 */
package com.pelletra.supercleanerpro.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelletra.supercleanerpro.R;

import events.NotificationsEvent;

import app.notification.NotificationHelper;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.PermissionChecker;

import registry.ActivityRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.NotificationData;

import org.litepal.LitePalApplication;

public class NotificationListener extends NotificationListenerService {

    /**
     * Set to this service once the listener connects, and not cleared in onDestroy.
     */
    public static NotificationListener instance;
    /**
     * Cancelled notifications as shown to the app. A single arrival goes to the front, and a batch
     * replaces the whole list.
     */
    public final List<NotificationData> notificationItems = new ArrayList<>();

    /**
     * Reset to 0 when a reload starts and set to the list size after each handled batch.
     */
    public int notificationCount = 0;

    public ActivityManager activityManager;
    public PackageManager packageManager;
    public Timer foregroundPollTimer;


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn.getNotification().flags == 116) {
            return;
        }

        // The repost built below belongs to this app's own package, so this check keeps it from
        // being processed again.
        if (getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
            return;
        }

        if (AppPreferences.isNotificationCleanerEnabled()) {
            // An empty list triggers a full reload instead of handling this notification alone.
            // The reload filters by whitelist itself.
            if (notificationItems.isEmpty()) {
                loadActiveNotifications();
            } else {
                String packageName = sbn.getPackageName();
                ArrayList<StatusBarNotification> statusBarNotifications = new ArrayList<>();
                statusBarNotifications.add(sbn);
                // Notifications from packages that are not whitelisted are left untouched.
                if (isPackageInWhiteList(packageName)) {
                    handleNotifications(statusBarNotifications);
                }
            }
        } else {
            boolean hide = AppPreferences.preferences.getBoolean("hide notification", false);
            if (!hide) {
                return;
            }

            // Hide when the foreground app is in the block list and the notification comes from another app
            String pkgName = sbn.getPackageName();
            boolean isInBlockList = false;
            List<String> blockPkgName = AppPreferences.getBlockList();
            if (!blockPkgName.isEmpty()) {
                for (String blockPkg : blockPkgName) {
                    // For example, with block list [A] and A in front, a notification from B is
                    // hidden and one from A is not.
                    if (blockPkg.equals(lastForegroundPackage) && !pkgName.equals(lastForegroundPackage)) {
                        isInBlockList = true;
                        break;
                    }
                }
            }

            if (isInBlockList) {
                NotificationHelper.getInstance();
                Context context = LitePalApplication.getContext();
                try {

                    // Both extras are cast to String. Any exception from here to notify lands in
                    // the empty catch.
                    String title = (String) sbn.getNotification().extras.get(Notification.EXTRA_TITLE);
                    String message = (String) sbn.getNotification().extras.get(Notification.EXTRA_TEXT);

                    final String channelId = context.getString(R.string.app_name);

                    NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

                    NotificationCompat.Builder notificationBuilder;
                    // Notification channels exist only from Android O on. Creating one with an
                    // existing id again does not add a second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(channelId, "message", NotificationManager.IMPORTANCE_DEFAULT);
                        channel.enableVibration(true);
                        manager.createNotificationChannel(channel);
                        notificationBuilder = new NotificationCompat.Builder(context, channelId);
                    } else {
                        notificationBuilder = new NotificationCompat.Builder(context, (String) null);
                    }
                    RemoteViews customContentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_hide_normal);
                    customContentView.setImageViewBitmap(R.id.icon_iv, AppUtils.getAppIcon(context, sbn.getPackageName()));
                    customContentView.setTextViewText(R.id.title_tv, title);
                    customContentView.setTextViewText(R.id.content_tv, message);
                    // The repost reuses the original's content intent, so tapping it opens what
                    // the original would have opened.
                    notificationBuilder.setContentIntent(sbn.getNotification().contentIntent);
                    notificationBuilder.setContent(customContentView);
                    notificationBuilder.setSmallIcon(R.drawable.ic_notifi_small_hide);
                    notificationBuilder.setOngoing(false);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    notificationBuilder.setTicker("");
                    // The fixed id 10001 makes each repost replace the previous one. The source
                    // notification is cancelled right after, even when posting threw.
                    manager.notify(10001, notificationBuilder.build());
                } catch (Exception e) {
                }
                cancelNotification(sbn.getKey());
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Matching ignores case. An empty whitelist matches nothing, so the cleaner then removes no
     * notifications.
     */
    public boolean isPackageInWhiteList(String pkg) {
        List<String> whiteList = AppPreferences.getWhiteList();
        if (whiteList.isEmpty())
            return false;

        for (String pkgName : whiteList) {
            if (pkgName.equalsIgnoreCase(pkg))
                return true;
        }
        return false;
    }

    public void loadActiveNotifications() {
        // Each call starts a new task, and its onPreExecute clears the list on the main thread
        // before the fetch.
        new ActiveNotificationsTask().execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        foregroundPollTimer = new Timer();
        // Runs on the Timer's own thread, first at once and then every 2000 ms.
        // lastForegroundPackage is written from that thread.
        foregroundPollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                NotificationListener listener = NotificationListener.this;
                long now = System.currentTimeMillis();
                long begin = now - 10000L;
                // UsageStatsManager needs API 22 or later. On older devices the task returns at
                // once and the foreground package stays empty.
                UsageStatsManager usageStatsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        ? (UsageStatsManager) listener.getSystemService(USAGE_STATS_SERVICE) : null;
                if (usageStatsManager == null) {
                    return;
                }
                // Last app moved to the foreground within the past 10 seconds
                UsageEvents.Event event = new UsageEvents.Event();
                UsageEvents events = usageStatsManager.queryEvents(begin, now);
                String foregroundApp = "";
                // The last MOVE_TO_FOREGROUND event in the window wins. Events for A and then B
                // leave B.
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        foregroundApp = event.getPackageName();
                    }
                }
                if (TextUtils.isEmpty(foregroundApp)) {
                    foregroundApp = "";
                }

                // A window with no foreground event keeps the previous package, so the last known
                // app stays in effect.
                if (foregroundApp != null && !foregroundApp.equals("")) {
                    if (!lastForegroundPackage.equals(foregroundApp)) {
                        lastForegroundPackage = foregroundApp;
                    }
                }
            }
        }, 0, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the polling thread, which would otherwise outlive the service.
        if (foregroundPollTimer != null) {
            foregroundPollTimer.cancel();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // handleNotifications reads this manager, so it must be set before the reload that
        // follows.
        packageManager = getPackageManager();

        instance = this;

        loadActiveNotifications();
    }

    /**
     * Starts empty, and the timer only ever replaces it with a non-empty package name.
     */
    public String lastForegroundPackage = "";

    @SuppressLint("StaticFieldLeak")
    public class ActiveNotificationsTask extends AsyncTask<Void, Void, StatusBarNotification[]> {
        @Override
        protected StatusBarNotification[] doInBackground(Void... voids) {
            return getActiveNotifications();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notificationItems.clear();
            notificationCount = 0;
        }

        @Override
        protected void onPostExecute(StatusBarNotification[] statusBarNotifications) {
            super.onPostExecute(statusBarNotifications);
            // An empty result leaves the list cleared by onPreExecute, and no event is posted.
            if (statusBarNotifications.length != 0) {
                ArrayList<StatusBarNotification> filterNotificationList = new ArrayList<>();
                // With the cleaner disabled, the list stays empty after the reload.
                if (AppPreferences.isNotificationCleanerEnabled()) {
                    for (StatusBarNotification sbn : statusBarNotifications) {
                        if (isPackageInWhiteList(sbn.getPackageName()) && !getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
                            filterNotificationList.add(sbn);
                        }
                    }
                    handleNotifications(filterNotificationList);
                }
            }
        }
    }

    /**
     * Takes a batch, a single notification or a full reload, and cancels and records each one. It
     * then updates the list, the count and the spam notification, and posts the event.
     */
    public void handleNotifications(List<StatusBarNotification> filterNotificationList) {

        if (filterNotificationList.size() > 0) {
            List<NotificationData> list = new ArrayList<>();
            for (StatusBarNotification statusBarNotification : filterNotificationList) {
                String label = "";
                Drawable icon = null;

                // Cancelled before the app lookup, so a notification from an app whose info cannot
                // be found is still removed but not listed.
                cancelNotification(statusBarNotification.getKey());

                try {
                    label = String.valueOf(packageManager.getApplicationLabel(packageManager
                            .getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA)));
                    icon = packageManager.getApplicationIcon(packageManager
                            .getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA));
                    NotificationData data = new NotificationData(label,
                            icon,
                            statusBarNotification);
                    list.add(data);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            Log.d("!!!", "Notifications: " + list.size());

            // A single notification replaces the entry with the same key (package, id and tag) and
            // goes to the front. A batch replaces the whole list.
            if (list.size() == 1) {
                NotificationData data = list.get(0);
                for (int i = notificationItems.size() - 1; i >= 0; i--) {
                    if (notificationItems.get(i).notification.getKey().equals(data.notification.getKey())) {
                        notificationItems.remove(i);
                    }
                }
                notificationItems.add(0, data);
            } else {
                notificationItems.clear();
                notificationItems.addAll(list);
            }
            // The count is that of the listed notifications.
            notificationCount = notificationItems.size();

            // While PermissionChecker reports blocked time, a summary notification is posted with
            // the first filtered notification and the current list size.
            if (PermissionChecker.isBlockedTime()) {
                NotificationHelper.getInstance().postSpamNotification(filterNotificationList.get(0), notificationItems.size());
            }

            ActivityRegistry.getInstance().post(new NotificationsEvent(notificationItems));
        }

        // Runs even for an empty batch, whenever ServiceManager has an instance.
        ServiceManager serviceManager = ServiceManager.instance;
        if (serviceManager != null) {
            serviceManager.startForegroundNotification();
        }
    }
}
