/*
 * Robolectric tests that drive the boost screens, deep clean and the app picker from launch to
 * hand-off. Each test installs fake launcher apps and seeds shadow usage stats so the scanner sees
 * some packages as running. It then builds the activity with a FeatureType extra and polls with
 * waitFor, because the scan finishes after setup returns. Assertions read the activity's public
 * fields and the shadow's queue of started intents. Preference lists written before launch are the
 * ones the scanner reads. The picker tests check which list a save writes and which it leaves
 * alone.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static com.pelletra.supercleanerpro.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.screen.deepClean.DeepCleanActivity;
import com.pelletra.supercleanerpro.screen.listAppSelect.AppSelectActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.phoneboost.PhoneBoostActivity;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.CleanResultHolder.FeatureType;
import model.AppEntry;

/** Phone boost, CPU cooler, battery saver, deep clean, the ignore list and the app picker. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * Package names for fake user apps; each test installs the ones it needs.
     */
    private static final String ALPHA = "com.example.alpha";
    private static final String BETA = "com.example.beta";
    private static final String GAMMA = "com.example.gamma";
    /**
     * Every helper below reaches system services and shadows through this application, so setUp
     * must assign it before any helper runs.
     */
    private Application app;

    @Before
    public void setUp() {
        app = TestHost.start();
    }

    /** Installs a user app (or a system one) with a launcher activity. */
    private void install(String pkg, int flags) {
        PackageInfo info = TestHost.packageInfo(pkg);
        // A flags value of 0 makes a plain user app. FLAG_SYSTEM marks a system app, which the
        // scanner must skip even when it has usage stats.
        info.applicationInfo.flags = flags;
        TestHost.installLauncherApp(info);
    }

    /** Gives the packages daily usage stats, last used now, that cover the scanner's last-minute window. */
    private void running(String... pkgs) {
        // Using the current time as the last use keeps the package inside the scanner's one-minute
        // window.
        usedAt(System.currentTimeMillis(), pkgs);
    }

    private void usedAt(long lastTimeUsed, String... pkgs) {
        // Stats added through the shadow are what the scanner gets back when it queries the real
        // UsageStatsManager.
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        for (String pkg : pkgs) {
            // The bucket runs from epoch 0 to a far-future end, so it overlaps whatever range the
            // scanner queries. That leaves lastTimeUsed alone to decide whether the package counts
            // as recently used.
            usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkg).setFirstTimeStamp(0L).setLastTimeStamp(Long.MAX_VALUE / 2)
                    .setLastTimeUsed(lastTimeUsed).build());
        }
    }

    private PhoneBoostActivity boost(FeatureType feature) {
        // One activity serves boost, cooler and power saving; this extra picks which flow and scan
        // view it plays.
        Intent intent = new Intent(app, PhoneBoostActivity.class).putExtra("data open boost screen", feature);
        // setup() runs create through resume, which starts the scan. The list fills later, so
        // callers wait on its visibility.
        return Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup().get();
    }

    /**
     * Linear search by package name. It throws an AssertionError naming the package, so a missing
     * row fails with a clear message instead of a null pointer later.
     */
    private static AppEntry entry(List<AppEntry> apps, String pkg) {
        for (AppEntry app : apps) {
            if (app.appInfo.packageName.equals(pkg)) {
                return app;
            }
        }
        throw new AssertionError(pkg + " not listed");
    }

    private static void assertResult(Activity activity, FeatureType feature) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), next.getComponent().getClassName());
        // The result screen receives the feature's numeric id, not the enum, so the extra is
        // compared against feature.id.
        assertEquals(feature.id, next.getIntExtra("data open result screen", 0));
        // Once it hands over to the result screen, the boost screen closes itself, so Back does
        // not return to it.
        assertTrue(activity.isFinishing());
    }

    /** Taps the picker row of pkg. */
    private static void tapRow(AppSelectActivity activity, String pkg) {
        // The row index comes from the activity's own list, which assumes the adapter shows rows
        // in the same order as activity.apps.
        int position = activity.apps.indexOf(entry(activity.apps, pkg));
        // This returns null for a row that is not laid out. The few fake apps all fit on screen,
        // so every row has a holder.
        RecyclerView.ViewHolder holder = activity.rcvApp.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        // Draining the main looper lets work posted by the click handler run before the caller
        // asserts.
        idle();
    }

    @Test
    public void boost_listsRunningApps_killsTheSelected_opensResult() throws Exception {
        // Three user apps: alpha and beta are used now, while gamma's last use is set below.
        install(ALPHA, 0);
        install(BETA, 0);
        install(GAMMA, 0);
        running(ALPHA, BETA);
        // used earlier today, not in the last minute: not listed
        usedAt(System.currentTimeMillis() - 3600000L, GAMMA);
        // The ignore list is saved before the screen starts, because the scanner reads it while it
        // builds the list.
        AppPreferences.setWhitelist(Collections.singletonList(BETA));
        PhoneBoostActivity activity = boost(FeatureType.PHONE_BOOST);
        // The list container only turns visible once the background scan has delivered its apps.
        waitFor(() -> activity.llPhoneBooster.getVisibility() == View.VISIBLE);
        // Two rows, alpha and beta: gamma fails the time window, while beta is listed despite
        // being on the ignore list.
        assertEquals(2, activity.apps.size());
        assertTrue(entry(activity.apps, ALPHA).selected);
        // The ignore list is checked per found package: the whitelisted app starts unselected.
        assertFalse(entry(activity.apps, BETA).selected);
        // The counter counts only selected rows; alpha is selected and beta is not, which gives "1
        // selected".
        assertEquals("1 selected", activity.tvNumberAppKill.getText().toString());

        activity.tvBoost.performClick();
        idle();
        ActivityManager am = app.getSystemService(ActivityManager.class);
        // The shadow ActivityManager records the package last passed to killBackgroundProcesses,
        // so seeing alpha shows that the selected app was killed.
        waitFor(() -> ALPHA.equals(shadowOf(am).getBackgroundPackage()));
        waitFor(activity::isFinishing);
        // The rocket animation is hidden once the boost flow finishes.
        assertEquals(View.GONE, activity.mRocketScanView.getVisibility());
        assertResult(activity, FeatureType.PHONE_BOOST);
    }

    @Test
    public void cooler_selectAllOff_killsNothing_opensResult() throws Exception {
        install(ALPHA, 0);
        running(ALPHA);
        PhoneBoostActivity activity = boost(FeatureType.CPU_COOLER);
        waitFor(() -> activity.llPhoneBooster.getVisibility() == View.VISIBLE);
        // The cooler header counts the listed apps: one running app gives "1 apps are heating up
        // the CPU".
        assertEquals("1 apps are heating up the CPU", activity.tvContentHeader.getText().toString());
        // Select-all starts checked, so this click clears every row, which the next two asserts
        // confirm.
        activity.cbSelectAll.performClick();
        idle();
        assertFalse(activity.apps.get(0).selected);
        assertEquals("0 selected", activity.tvNumberAppKill.getText().toString());

        // Boosting with no app selected still runs the flow to the result screen.
        activity.tvBoost.performClick();
        idle();
        waitFor(activity::isFinishing);
        // Each feature has its own scan view; here the CPU one must end hidden.
        assertEquals(View.GONE, activity.mCpuScanView.getVisibility());
        assertResult(activity, FeatureType.CPU_COOLER);
    }

    @Test
    public void power_nothingRunning_hibernatesStraightAway_andIsDoneForAWhile() throws Exception {
        // No apps are installed or used, so the scan finds nothing and the screen never shows a
        // list.
        PhoneBoostActivity activity = boost(FeatureType.POWER_SAVING);
        waitFor(activity::isFinishing);
        assertEquals(View.GONE, activity.mPowerScanView.getVisibility());
        assertResult(activity, FeatureType.POWER_SAVING);
        // Within the cooldown the feature shows its result instead of a new scan.
        assertFalse(AppPreferences.hasData(FeatureType.POWER_SAVING));
    }

    @Test
    public void scanner_leavesOutSystemApps() throws Exception {
        install(ALPHA, 0);
        // The system app gets usage stats like alpha, so only FLAG_SYSTEM can keep it off the
        // list.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        running(ALPHA, "com.example.system");
        PhoneBoostActivity activity = boost(FeatureType.PHONE_BOOST);
        waitFor(() -> activity.llPhoneBooster.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.apps.size());
        assertEquals(ALPHA, activity.apps.get(0).appInfo.packageName);
    }

    @Test
    public void deepClean_scanThenDeepCleanResultThroughMain() throws Exception {
        // The same key carries a FeatureType into deep clean and comes back as a boolean on the
        // intent to the main screen.
        Intent intent = new Intent(app, DeepCleanActivity.class).putExtra("result deep clean data", FeatureType.DEEP_CLEAN);
        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class, intent).setup().get();
        waitFor(activity::isFinishing);
        // Deep clean finishes by starting the main screen, not the result screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("result deep clean data", false));
        // CLEAR_TOP then ends the open main screen and a new one's onCreate reads the extra
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
    }

    @Test
    public void ignoreList_fromBoostMenu_savedWhereBoostReadsIt() throws Exception {
        install(ALPHA, 0);
        PhoneBoostActivity boost = boost(FeatureType.PHONE_BOOST);
        // The toolbar icon opens a PopupMenu; Robolectric's ShadowPopupMenu keeps the most
        // recently shown one.
        boost.imMenuToolbar.performClick();
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the listener directly with item 0 stands for the user choosing the ignore-list
        // entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent intent = shadowOf(boost).getNextStartedActivity();
        assertEquals(AppSelectActivity.SelectMode.IGNORE, intent.getSerializableExtra("select mode"));

        // The picker is built from the exact intent boost started, so it gets the select mode
        // boost chose.
        AppSelectActivity picker = Robolectric.buildActivity(AppSelectActivity.class, intent).setup().get();
        // The progress bar hides once the installed apps have loaded into the picker's list.
        waitFor(() -> picker.mGoogleProgressBar.getVisibility() == View.GONE);
        // Alpha starts unticked, so this tap selects it.
        tapRow(picker, ALPHA);
        // The toolbar action saves the selection and closes the picker.
        picker.imActionToolbar.performClick();
        idle();
        assertTrue(picker.isFinishing());
        // AppUtils and AppPreferences must agree, since boost consults this list for each package
        // it finds.
        assertTrue(AppUtils.isWhitelisted(ALPHA));
        assertEquals(Collections.singletonList(ALPHA), AppPreferences.getWhitelistedPackages());
    }

    @Test
    public void appSelect_virusWhitelist_isItsOwnList_andKeepsUnlistedPackages() throws Exception {
        install(ALPHA, 0);
        install(BETA, 0);
        // The saved list includes a package that is not installed, so it has no row in the picker.
        AppPreferences.setVirusWhitelist(Arrays.asList(ALPHA, "com.example.uninstalled"));
        Intent intent = new Intent(app, AppSelectActivity.class)
                .putExtra("select mode", AppSelectActivity.SelectMode.WHILE_LIST_VIRUS);
        AppSelectActivity picker = Robolectric.buildActivity(AppSelectActivity.class, intent).setup().get();
        waitFor(() -> picker.mGoogleProgressBar.getVisibility() == View.GONE);
        // Rows start ticked when their package is on the saved list.
        assertTrue(entry(picker.apps, ALPHA).selected);
        // Tapping toggles selection, so alpha is cleared and beta becomes selected.
        tapRow(picker, ALPHA);
        tapRow(picker, BETA);
        picker.imActionToolbar.performClick();
        idle();
        // The saved list keeps the uninstalled package, which had no row to untick. It drops alpha
        // and appends beta after it.
        assertEquals(Arrays.asList("com.example.uninstalled", BETA), AppPreferences.getWhitelist());
        // Saving in virus mode must leave the ignore list and the block list empty.
        assertTrue(AppPreferences.getWhitelistedPackages().isEmpty());
        assertTrue(AppPreferences.getBlockList().isEmpty());
    }
}
