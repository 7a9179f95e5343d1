/*
 * Tests the app manager screen under Robolectric. install adds fake launcher apps with chosen
 * ApplicationInfo flags, open starts the screen and waits until its progress bar is gone, and the
 * assertions read the screen's groups, adapter and started intents. Group 0 holds user apps and
 * group 1 system apps, and an app with FLAG_UPDATED_SYSTEM_APP lands in the system group only.
 * packages turns a group into its package names in the group's order.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import com.pelletra.supercleanerpro.screen.appManager.AppManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.AppGroup;

/** The app manager: user and system groups, details, uninstall. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private static final String USER_APP = "com.example.user";
    private static final String SYSTEM_APP = "com.example.system";
    private static final String UPDATED_SYSTEM_APP = "com.example.updated";
    private Application app;

    @Before
    public void setUp() {
        app = TestHost.start();
    }

    /** Installs an app with a launcher activity. */
    private void install(String pkg, int flags) {
        PackageInfo info = TestHost.packageInfo(pkg);
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        TestHost.installLauncherApp(info);
    }

    /** Starts the screen and waits for the loader thread and the posted grouping. */
    private static AppManagerActivity open() throws InterruptedException {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The bar goes GONE only after loading and grouping, so the groups are filled when this
        // returns.
        waitFor(() -> activity.mGoogleProgressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static List<String> packages(AppGroup group) {
        List<String> packages = new ArrayList<>();
        for (ApplicationInfo info : group.apps) {
            packages.add(info.packageName);
        }
        return packages;
    }

    @Test
    public void appsAppearInTheirGroupsAndAnUninstallRemovesTheRow() throws Exception {
        // Flags 0 make a plain user app.
        install(USER_APP, 0);
        install(SYSTEM_APP, ApplicationInfo.FLAG_SYSTEM);
        AppManagerActivity activity = open();

        // Index 0 is the user group, index 1 the system group.
        AppGroup user = activity.appGroups.get(0);
        AppGroup system = activity.appGroups.get(1);
        assertEquals(List.of(USER_APP), packages(user));
        assertEquals(List.of(SYSTEM_APP), packages(system));
        // The user group starts expanded.
        assertTrue(activity.mRecyclerView.isGroupExpanded(0));

        // Builds the first row of group 0 directly from the adapter, with no recycled view, so it
        // can be clicked.
        View row = activity.adapter.getChildView(0, 0, true, null, activity.mRecyclerView);
        // A tap on the row opens the system's details page for that package.
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + USER_APP, details.getDataString());

        // Read before the click so the check below proves exactly one more external launch.
        int launches = CleanMasterApp.counters.externalLaunches.get();
        row.findViewById(R.id.btnUninstall).performClick();
        // Uninstall is started for a result, so it is read from the for-result queue, not from
        // getNextStartedActivity.
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + USER_APP, uninstall.getDataString());
        assertEquals(launches + 1, CleanMasterApp.counters.externalLaunches.get());

        // Returning RESULT_OK for that request makes the screen drop the app: the user group is
        // emptied and its count reset, while the system group keeps its app.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertTrue(user.apps.isEmpty());
        assertEquals(0, user.count);
        assertEquals(1, system.apps.size());
    }

    @Test
    public void anUpdatedSystemAppIsOnlyInTheSystemGroup() throws Exception {
        // Only FLAG_UPDATED_SYSTEM_APP is set, without FLAG_SYSTEM, yet the app still belongs to
        // the system group.
        install(UPDATED_SYSTEM_APP, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        AppManagerActivity activity = open();

        assertFalse(packages(activity.appGroups.get(0)).contains(UPDATED_SYSTEM_APP));
        assertEquals(List.of(UPDATED_SYSTEM_APP), packages(activity.appGroups.get(1)));
    }
}
