/*
 * Tests the app's background side under Robolectric: the ServiceManager foreground service and its
 * shortcut notification, WorkManager workers that post reminders or refresh badges, receivers for
 * power, battery and package events, and the notification listener. Each test starts from
 * TestHost.start and points the static application instance at it. tearDown destroys any service
 * or listener a test built and resets the static listener and foreground flags, which would
 * otherwise carry into the next test. Notifications are checked by id in the shadow
 * NotificationManager, and intents through started-activity queues or the saved intents of pending
 * intents.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static com.pelletra.supercleanerpro.TestHost.waitForIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pelletra.supercleanerpro.receiver.NotificationActivity;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppInstallActivity;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppUninstallActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.setting.SettingActivity;
import com.pelletra.supercleanerpro.service.NotificationListener;
import com.pelletra.supercleanerpro.service.ServiceManager;
import com.pelletra.supercleanerpro.utils.notification.ActionBarWakeUp;
import com.pelletra.supercleanerpro.utils.notification.FunctionsClearWorker;
import com.pelletra.supercleanerpro.utils.notification.NotificationAlarmWorker;
import com.pelletra.supercleanerpro.utils.notification.NotificationForegroundWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import app.notification.NotificationHelper;
import app.util.AppPreferences;
import app.util.CleanResultHolder;

/**
 * Background jobs: the foreground shortcut notification, reminder workers, battery and package
 * receivers, and the notification listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundNotifTest {
    private static final String CHAT = "com.example.chat";
    private Application app;
    private NotificationManager nm;
    private ServiceController<ServiceManager> service;
    private ServiceController<NotificationListener> listener;

    @Before
    public void setUp() {
        app = TestHost.start();
        // one application per process, as on a device: the first test's one would otherwise stay
        CleanMasterApp.instance = (CleanMasterApp) app;
        // Kept so tests can look up notifications by id and count them through its shadow.
        nm = app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        if (listener != null) listener.destroy();
        // Static, so reset by hand; otherwise the next test would see a stale listener or a
        // foreground app.
        NotificationListener.instance = null;
        CleanMasterApp.isForeground = false;
    }

    private ServiceManager startService() {
        // Creates the service and sends one start command with start id 1; a later command in a
        // test uses id 2.
        service = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        return service.get();
    }

    /** Runs a worker on the real WorkManager and returns its final state. */
    private WorkInfo.State runWorker(Class<? extends ListenableWorker> worker) throws Exception {
        // The worker runs asynchronously, so its state is polled until it is finished.
        WorkManager workManager = WorkManager.getInstance(app);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(worker);
        workManager.enqueue(request);
        waitForIdle(() -> {
            try {
                return workManager.getWorkInfoById(request.getId()).get().getState().isFinished();
            } catch (Exception e) {
                // A failed lookup counts as not finished yet, and polling goes on.
                return false;
            }
        });
        // Read again after the wait, so the result is a finished state: SUCCEEDED, FAILED or
        // CANCELLED.
        return workManager.getWorkInfoById(request.getId()).get().getState();
    }

    private void installApp(String pkg) {
        // Puts the bare package info straight into the shadow package manager.
        shadowOf(app.getPackageManager()).installPackage(TestHost.packageInfo(pkg));
    }

    @Test
    public void foregroundNotificationShowsBadgeAndShortcutOpensFeature() throws Exception {
        ServiceManager manager = startService();
        // The service runs in the foreground with notification id 1000.
        assertEquals(1000, shadowOf(manager).getLastForegroundNotificationId());

        // A local notification_counter broadcast names a feature by its string resource;
        // phone_booster maps to PHONE_BOOST and notification 1000 is posted again.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("notification_counter").putExtra("function", R.string.phone_booster));
        idle();
        assertEquals(CleanResultHolder.FeatureType.PHONE_BOOST, manager.notificationFeature);
        assertNotNull(shadowOf(nm).getNotification(1000));

        // Sends the pending intent behind the boost button, as a tap on it would.
        NotificationHelper.getInstance().createButtonClickIntent(app, R.id.ll_boost).send();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The main screen gets the feature id under data open function.
        assertEquals(CleanResultHolder.FeatureType.PHONE_BOOST.id, started.getIntExtra("data open function", 0));
    }

    // Turned off in Settings after a confirmation, the shortcut notification goes; turned on again,
    // its badges still follow the counter.
    @Test
    public void badgesFollowTheCounterAfterTheNotificationIsTurnedOffAndOn() {
        ServiceManager manager = startService();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first click asks for confirmation; the positive button below turns notifications
        // off.
        settings.swNotificationToggle.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Turning off stores the setting and also removes channel 1000.
        assertFalse(AppPreferences.isNotificationEnabled());
        assertNull(nm.getNotificationChannel("1000"));
        // A second click turns notifications back on.
        settings.swNotificationToggle.performClick();
        idle();
        // the restart request reaches the running service as a start command
        service.startCommand(0, 2);
        // A different feature this time, so the check shows the counter still drives the
        // notification after the restart.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("notification_counter").putExtra("function", R.string.cpu_cooler));
        idle();
        assertEquals(CleanResultHolder.FeatureType.CPU_COOLER, manager.notificationFeature);
    }

    @Test
    public void alarmWorkerPostsReminderOnlyInBackground() throws Exception {
        // In the foreground the worker still succeeds but posts nothing.
        CleanMasterApp.isForeground = true;
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(NotificationAlarmWorker.class));
        assertEquals(0, shadowOf(nm).size());

        CleanMasterApp.isForeground = false;
        // In the background the same worker posts one reminder whose tap opens the main screen
        // with a positive feature id.
        runWorker(NotificationAlarmWorker.class);
        assertEquals(1, shadowOf(nm).size());
        Notification reminder = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getIntExtra("alarm open funtion", 0) > 0);

        // only the reminders that are on are drawn: none, then the CPU cooler's alone
        nm.cancelAll();
        // Zero days turns the junk reminder off.
        AppPreferences.setJunkRemindDays(0);
        runWorker(NotificationAlarmWorker.class);
        assertEquals(0, shadowOf(nm).size());
        // A 60000 ms delay turns the CPU cooler reminder on; its notification has id 10005.
        AppPreferences.setCpuCoolerDelay(60000L);
        runWorker(NotificationAlarmWorker.class);
        assertNotNull(shadowOf(nm).getNotification(10005));
    }

    // The junk reminder alarm posts the junk reminder and schedules the next after the chosen days;
    // the reminder delays that are on stay on however often the service starts.
    @Test
    public void junkAlarmPostsTheReminderAndComesAgainAfterItsDays() {
        AppPreferences.setJunkRemindDays(3);
        AppPreferences.setPhoneBoostDelay(60000L);
        // Creating and destroying the service 300 times checks that no start resets getFirstDelay
        // to 0.
        for (int i = 0; i < 300; i++) {
            Robolectric.buildService(ServiceManager.class).create().destroy();
            assertNotEquals(0L, AppPreferences.getFirstDelay());
        }
        startService();
        // An explicit broadcast of the alarm action to this package, delivered as the scheduled
        // alarm would be.
        app.sendBroadcast(new Intent("com.app.action.alarmmanager").setPackage(app.getPackageName()));
        idle();
        // Id 10007 is the junk reminder; its tap intent carries feature 1.
        Notification reminder = shadowOf(nm).getNotification(10007);
        assertEquals(1, shadowOf(reminder.contentIntent).getSavedIntent().getIntExtra("alarm open funtion", 0));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Time left until the next alarm; with 3 days it must exceed 3 × 86,400,000 − 60,000 =
        // 259,140,000 ms, which leaves a minute for time spent in the test.
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(next > 3 * AlarmManager.INTERVAL_DAY - 60000L);
    }

    @Test
    public void badgeAndClearWorkersDoTheirWork() throws Exception {
        // Before the service runs, the wake-up worker has nothing to redraw and still succeeds.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(ActionBarWakeUp.class));
        ServiceManager manager = startService();
        // The foreground worker sets a feature on the running service; idle lets the posted update
        // land.
        runWorker(NotificationForegroundWorker.class);
        idle();
        assertNotNull(manager.notificationFeature);

        // Adding JUNK_FILES gives the clear worker something to remove; afterwards the set must be
        // empty.
        CleanMasterApp.trackedItems.add(CleanResultHolder.FeatureType.JUNK_FILES);
        runWorker(FunctionsClearWorker.class);
        assertTrue(CleanMasterApp.trackedItems.isEmpty());
    }

    @Test
    public void chargerAndFullBatteryNotify() {
        startService();
        // Connecting power stores the flag and posts notification 10.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();
        // The false default means a missing key fails, so the flag must really be stored as true.
        assertTrue(AppPreferences.prefs.getBoolean("power connected", false));
        assertNotNull(shadowOf(nm).getNotification(10));

        // The full-battery notification needs this option; with it on, a FULL status posts id
        // 10003.
        AppPreferences.prefs.edit().putBoolean("turn on notifi battery full", true).apply();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        idle();
        assertNotNull(shadowOf(nm).getNotification(10003));

        // Opening NotificationActivity cancels charger notification 10.
        Robolectric.buildActivity(NotificationActivity.class).setup();
        assertNull(shadowOf(nm).getNotification(10));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        // The true default means a missing key fails, so disconnecting must store false.
        assertFalse(AppPreferences.prefs.getBoolean("power connected", true));
    }

    @Test
    public void packageInstallAndRemovalOpenTheirScans() throws Exception {
        startService();
        // Installed first so the package named by the ADDED broadcast exists.
        installApp(CHAT);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CHAT)));
        idle();
        // Install notification 10008 opens the install scan when tapped.
        Notification installed = shadowOf(nm).getNotification(10008);
        assertEquals(ScanAppInstallActivity.class.getName(),
                shadowOf(installed.contentIntent).getSavedIntent().getComponent().getClassName());

        // Removal both posts notification 10009 and starts the uninstall scan directly, with the
        // package in the extra.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + CHAT)));
        idle();
        assertNotNull(shadowOf(nm).getNotification(10009));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanAppUninstallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CHAT, started.getStringExtra("package recerver data"));

        // With the option on, an install deletes the downloaded installer of that package.
        AppPreferences.prefs.edit().putBoolean("delete installed apk", true).apply();
        File installer = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cleaner.apk");
        installer.getParentFile().mkdirs();
        // Copies a non-empty file from the build output; the path is relative to the directory the
        // build runs in.
        Files.copy(Paths.get("target/resources.ap_"), installer.toPath());
        // With delete installed apk on, the broadcast for the app's own package must remove
        // cleaner.apk from Downloads.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        idle();
        assertFalse(installer.exists());
    }

    @Test
    public void listenerCollectsOnlyWhiteListedApps() throws Exception {
        installApp(CHAT);
        installApp("com.example.mail");
        // Both switches are set before the service is built: the cleaner is on and CHAT is the
        // only white-listed package.
        AppPreferences.setNotificationCleanerEnabled(true);
        AppPreferences.setWhiteList(Collections.singletonList(CHAT));
        listener = Robolectric.buildService(NotificationListener.class).create();
        ShadowNotificationListenerService shadow = shadowOf(listener.get());
        // Two active notifications, one from each app.
        shadow.addActiveNotification(CHAT, 1, new Notification());
        shadow.addActiveNotification("com.example.mail", 2, new Notification());

        // Called by hand, since building the service does not connect it.
        listener.get().onListenerConnected();
        // Waits until the listener has collected at least one item.
        waitForIdle(() -> !listener.get().notificationItems.isEmpty());
        assertEquals(CHAT, listener.get().notificationItems.get(0).notification.getPackageName());
        // One item is collected, from CHAT; one of the two notifications stays active, and id
        // 10002 is posted.
        assertEquals(1, listener.get().notificationCount);
        assertEquals(1, listener.get().getActiveNotifications().length);
        assertNotNull(shadowOf(nm).getNotification(10002));
    }

    @Test
    public void listenerHidesOtherAppsWhileAGameIsInFront() {
        installApp(CHAT);
        // Hiding is on and the game is block-listed, so other apps' notifications are removed
        // while it is in front.
        AppPreferences.prefs.edit().putBoolean("hide notification", true).apply();
        AppPreferences.setBlockList(Collections.singletonList("com.example.game"));
        listener = Robolectric.buildService(NotificationListener.class).create();
        NotificationListener service = listener.get();
        // Set directly, so the game counts as the foreground app without any detection.
        service.lastForegroundPackage = "com.example.game";
        shadowOf(service).addActiveNotification(CHAT, 1, new Notification());

        // Delivered by hand as the posted callback; afterwards no notification is active and id
        // 10001 is shown.
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        assertEquals(0, service.getActiveNotifications().length);
        assertNotNull(shadowOf(nm).getNotification(10001));
    }
}
