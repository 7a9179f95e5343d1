/*
 * Drives the notification cleaner, do-not-disturb and settings screens under Robolectric, using
 * the app's preferences and its NotificationListener service. Each test starts the app through
 * TestHost, installs test packages and grants listener access through the secure setting. It then
 * feeds notifications to a service that Robolectric builds, and only after that opens a screen
 * that reads the collected entries. Screens and the service share AppPreferences and the
 * listener's lists, so preferences and access must be set before the service or activity is
 * created. tearDown destroys the service controllers a test built and clears the listener's static
 * instance.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static com.pelletra.supercleanerpro.TestHost.waitForIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanGuildActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanSettingActivity;
import com.pelletra.supercleanerpro.screen.notDissturb.NotDissturbActivity;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;
import com.pelletra.supercleanerpro.screen.setting.SettingActivity;
import com.pelletra.supercleanerpro.service.NotificationListener;
import com.pelletra.supercleanerpro.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import app.util.AppPreferences;
import app.util.PermissionChecker;

/** Notification cleaner screens, do-not-disturb hours and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    /**
     * Package names of the test apps; they only need to match across install, white list and
     * posted notifications.
     */
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";
    private Application app;
    private NotificationManager nm;
    /**
     * Set only by the tests that build these services; tearDown destroys the ones that are not
     * null.
     */
    private ServiceController<NotificationListener> listener;
    private ServiceController<ServiceManager> service;

    @Before
    public void setUp() {
        app = TestHost.start();
        nm = app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        if (listener != null) listener.destroy();
        if (service != null) service.destroy();
        // The static instance outlives the service object, so it is cleared to keep a later test
        // from reaching this test's destroyed listener.
        NotificationListener.instance = null;
    }

    /** Installs a launchable app. */
    private void installApp(String pkg) {
        PackageInfo info = TestHost.packageInfo(pkg);
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private void grantNotificationAccess() {
        // Writes the secure setting that lists enabled listener components, using
        // NotificationListener's flattened component name, so a notification-access check that
        // reads this setting finds the app granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
    }

    @Test
    public void collectedNotificationIsListedAndCleaned() throws Exception {
        installApp(CHAT);
        grantNotificationAccess();
        // Enabling the cleaner and white-listing the app happen before the service is built, so
        // the listener sees them from its first call.
        AppPreferences.setNotificationCleanerEnabled(true);
        AppPreferences.setWhiteList(Collections.singletonList(CHAT));
        listener = Robolectric.buildService(NotificationListener.class).create();
        // The notification is made active before onListenerConnected, so the connect step finds it
        // among the active notifications.
        shadowOf(listener.get()).addActiveNotification(CHAT, 7, new Notification());
        listener.get().onListenerConnected();
        // waitForIdle idles the looper between short real sleeps, so collection work on other
        // threads gets time to finish.
        waitForIdle(() -> listener.get().notificationItems.size() == 1);

        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        assertEquals(1, activity.rcvNotification.getAdapter().getItemCount());
        activity.tvClean.performClick();
        // The clean click starts steps delayed on the main looper; moving its clock 2 s lets them
        // run before the listener and the next screen are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(listener.get().notificationItems.isEmpty());
        assertEquals(0, listener.get().notificationCount);
        // Besides the list and count being emptied, no notification with id 10002 may remain
        // posted by the app.
        assertNull(shadowOf(nm).getNotification(10002));
        assertEquals(ResultAcitvity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Posts a notification of pkg with this id to the listener, as the system does. */
    private static void post(NotificationListener service, String pkg, int id) {
        // The shadow builds the StatusBarNotification, so it is fetched back from the active list
        // by package and id and handed to onNotificationPosted, the call the system makes for a
        // new post.
        shadowOf(service).addActiveNotification(pkg, id, new Notification());
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getPackageName().equals(pkg) && sbn.getId() == id) service.onNotificationPosted(sbn);
        }
    }

    // Two apps' notifications with one id are both kept, a repost replaces its own entry, the count
    // is that of the list, and a tapped row leaves the screen at once.
    @Test
    public void entriesAreMatchedByKeyCountedAndRemovedOnTap() throws Exception {
        installApp(CHAT);
        installApp(MAIL);
        grantNotificationAccess();
        AppPreferences.setNotificationCleanerEnabled(true);
        AppPreferences.setWhiteList(Arrays.asList(CHAT, MAIL));
        listener = Robolectric.buildService(NotificationListener.class).create();
        NotificationListener service = listener.get();
        shadowOf(service).addActiveNotification(CHAT, 7, new Notification());
        service.onListenerConnected();
        waitForIdle(() -> service.notificationItems.size() == 1);
        // Trace: after connect the list holds CHAT 7; MAIL 7 has the same id but another package,
        // so it is added (2); CHAT 7 again replaces its own entry, so the size stays 2.
        post(service, MAIL, 7);
        post(service, CHAT, 7);
        assertEquals(2, service.notificationItems.size());
        // notificationCount must follow the list size (2), not the number of notifications seen
        // (3).
        assertEquals(2, service.notificationCount);

        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its rows, so child views exist to count and click.
        idle();
        assertEquals(2, activity.rcvNotification.getChildCount());
        // Tapping a row removes that entry at once: one row is left, and both the clean button
        // label and the service count drop to 1.
        activity.rcvNotification.getChildAt(0).performClick();
        idle();
        assertEquals(1, activity.rcvNotification.getChildCount());
        assertEquals("Clean all (1)", activity.tvClean.getText().toString());
        assertEquals(1, service.notificationCount);
    }

    @Test
    public void cleanerShowsGuideUntilTurnedOn() {
        // With no access granted and the cleaner off, the screen finishes itself and opens the
        // guide instead.
        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(NotificationCleanGuildActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        grantNotificationAccess();
        NotificationCleanGuildActivity guide = Robolectric.buildActivity(NotificationCleanGuildActivity.class).setup().get();
        // The guide's icon layout appears only after a delay, so the looper clock is moved 1.5 s
        // before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, guide.mLayoutIcon.getVisibility());
        // With access granted, the open button turns the cleaner on and goes on to the cleaner
        // screen.
        guide.findViewById(R.id.btn_open).performClick();
        idle();
        assertTrue(AppPreferences.isNotificationCleanerEnabled());
        assertEquals(NotificationCleanActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleanerSettingsSaveTheWhiteList() throws Exception {
        installApp(CHAT);
        grantNotificationAccess();
        NotificationCleanSettingActivity activity = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        // The third-party app list fills off the main thread; exactly one entry is expected
        // because only CHAT was installed.
        waitForIdle(() -> activity.thirdPartyApps.size() == 1);

        activity.swCleanNotification.performClick();
        idle();
        assertTrue(AppPreferences.isNotificationCleanerEnabled());
        activity.swThirdAppAll.performClick();
        idle();
        // The toolbar action saves the choices; a service built afterwards must read CHAT from the
        // saved white list.
        activity.imActionToolbar.performClick();
        idle();

        listener = Robolectric.buildService(NotificationListener.class).create();
        assertTrue(listener.get().isPackageInWhiteList(CHAT));
    }

    @Test
    public void quietHoursAreStoredAndHoldTheBatteryAlertBack() {
        NotDissturbActivity activity = Robolectric.buildActivity(NotDissturbActivity.class).setup().get();
        activity.findViewById(R.id.rlDND).performClick();
        idle();
        assertTrue(AppPreferences.isQuietEnabled());

        // Times follow the clock of the run, so the expected start is built from the current hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        setTime(activity, R.id.rl_DND_start, hour);
        // The modulo wraps the stop past midnight, e.g. hour 23 gives a stop of 1.
        setTime(activity, R.id.rl_DND_stop, (hour + 2) % 24);
        // The quiet start is stored as hour × 100 with zero minutes, e.g. 14:00 as 1400.
        assertEquals(hour * 100, AppPreferences.getQuietStart());
        assertFalse(PermissionChecker.isBlockedTime());

        // startCommand(0, 1) passes no flags and start id 1, so the service's start path has run
        // before the broadcast.
        service = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 1);
        // These preference keys are written directly so the battery handling sees power connected
        // and the full-battery alert switched on.
        AppPreferences.prefs.edit().putBoolean("power connected", true)
                .putBoolean("turn on notifi battery full", true).apply();
        // A full battery status is sent while ServiceManager runs; afterwards no notification with
        // id 10003 may be posted.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        idle();
        assertNull(shadowOf(nm).getNotification(10003));
    }

    /**
     * Opens the time picker of a row, sets the hour with zero minutes and confirms. The idles let
     * the click show the dialog and let the positive button store the time.
     */
    private static void setTime(NotDissturbActivity activity, int row, int hour) {
        activity.findViewById(row).performClick();
        idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void settingSwitchesReachTheirReaders() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The uninstalled-app scan starts on, so a single switch click must turn it off.
        assertTrue(AppPreferences.isScanUninstalledAppEnabled());
        activity.swUninstall.performClick();
        idle();
        assertFalse(AppPreferences.isScanUninstalledAppEnabled());

        activity.findViewById(R.id.ll_junk_reminder).performClick();
        idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick on position 2 with a view from the adapter, as a tap on the list would.
        // That row must store 7 days and relabel the row "Every 7 days".
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        idle();
        assertEquals(7, AppPreferences.getJunkRemindDays());
        assertEquals("Every 7 days", activity.tvTimeRemind.getText().toString());
    }
}
