/*
 * Robolectric tests that walk the app's top-level flow: splash and storage permission, the main
 * screen's three tabs, the exit dialog's suggestion rules, feedback, rating, the usage-access gate
 * and the launchFunction dispatcher. setUp grants storage and points CleanMasterApp.instance at
 * this test's application. It also empties the tracked features and registry listeners, which are
 * static and would otherwise carry over. Most tests build a screen, click a view or call a method,
 * and idle the main looper. They then read the shadow's queue of started intents to see which
 * screen opened.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.dialog.DialogAskPermission;
import com.pelletra.supercleanerpro.screen.antivirus.AntivirusActivity;
import com.pelletra.supercleanerpro.screen.appManager.AppManagerActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;
import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;
import com.pelletra.supercleanerpro.screen.guildPermission.GuidePermissionActivity;
import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;
import com.pelletra.supercleanerpro.screen.main.ExitDialog;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.main.home.FragmentHome;
import com.pelletra.supercleanerpro.screen.main.personal.ActivityFeedback;
import com.pelletra.supercleanerpro.screen.main.personal.FragmentPersonal;
import com.pelletra.supercleanerpro.screen.main.tool.FragmentTool;
import com.pelletra.supercleanerpro.screen.paywall.PaywallActivity;
import com.pelletra.supercleanerpro.screen.phoneboost.PhoneBoostActivity;
import com.pelletra.supercleanerpro.screen.rateapp.RateAppActivity;
import com.pelletra.supercleanerpro.screen.setting.SettingActivity;
import com.pelletra.supercleanerpro.screen.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import app.lock.support.GesturePatternStore;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import app.util.CleanResultHolder.FeatureType;
import registry.ActivityRegistry;

/** Start path, main screen and its tabs, exit dialog, feedback, rating, permissions, dispatch. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestHost.start();
        // With storage granted, the splash and storage-gated features such as antivirus go on
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One process per test here: static state of an earlier test's app is dropped.
        CleanMasterApp.instance = (CleanMasterApp) app;
        // Starting with no tracked features makes the exit dialog suggest the first feature in its
        // list, as exitDialogSuggestsAndExits expects.
        CleanMasterApp.trackedItems.clear();
        // Listeners left by activities of an earlier test would otherwise stay registered and
        // receive this test's events.
        ActivityRegistry.getInstance().listeners.clear();
    }

    private MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the first layout run, which adds the pager's three fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    /** The class names of every activity started so far, in order. */
    private String startedClasses(Activity activity) {
        // Drains the shadow's queue, so a later call only sees starts made after this one. Tests
        // call it once just to discard earlier starts.
        StringBuilder names = new StringBuilder();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Implicit intents, such as a chooser or a settings action, have no component, so
            // their action string is recorded instead.
            names.append(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction())
                    .append(' ');
        }
        return names.toString();
    }

    private Intent nextStarted(Activity activity) {
        // Pops one intent, the oldest not yet read.
        return shadowOf(activity).getNextStartedActivity();
    }

    // START: the splash asks nothing when storage is granted and hands over to the main screen after 4 s.
    @Test
    public void splashOpensMainAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the clock four seconds runs the delayed hand-off; a shorter idle would leave
        // nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // START, denied branch: the dialog offers the app's settings page (request 111); a re-created
    // splash closes the re-created dialog, which has no listeners.
    @Test
    public void deniedStorageShowsDialogWithAppSettings() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Request 111 with both permissions denied takes the permanently-denied branch, which
        // shows the dialog.
        splash.onRequestPermissionsResult(111,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PermanentlyDeniedDialog");
        assertNotNull(dialog);
        // tv_action_2 is the dialog's settings button, which opens the app's details page for a
        // result.
        dialog.getDialog().findViewById(R.id.tv_action_2).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // A second denial arrives while the dialog is open, and then the screen is re-created. The
        // restored dialog has no listeners, so the splash must dismiss it.
        splash.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("PermanentlyDeniedDialog"));
    }

    // MAIN: the bottom navigation switches the pages; Back returns to Home; the toolbar icon opens the paywall.
    @Test
    public void bottomNavigationSwitchesPages() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        // Three pages: Home, Tools and Personal, in that order.
        assertEquals(3, main.pagerAdapter.getCount());
        // Selecting the Personal nav item moves the pager to index 2 and retitles the toolbar.
        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_personal);
        assertEquals(2, main.mViewPagerHome.getCurrentItem());
        assertEquals("Personal", main.tvTitleToolbar.getText().toString());
        // Back on a page other than Home returns to Home instead of opening the exit dialog.
        main.onBackPressed();
        assertEquals(0, main.mViewPagerHome.getCurrentItem());
        main.toolBarImage.performClick();
        // Other screens may have started first, so the check only needs the paywall somewhere in
        // the queue.
        assertTrue(startedClasses(main).contains(PaywallActivity.class.getName()));
    }

    // MAIN, deep link: "data open function" with a cleaning feature selects Tools and opens the feature.
    @Test
    public void openFunctionExtraSelectsToolsAndLaunches() {
        // The extra carries the feature's int id; the main screen maps it back to a feature and
        // opens it.
        MainActivity main = startMain(new Intent(app, MainActivity.class)
                .putExtra("data open function", FeatureType.JUNK_FILES.id));
        // Index 1 is the Tools page.
        assertEquals(1, main.mViewPagerHome.getCurrentItem());
        assertTrue(startedClasses(main).contains(JunkFileActivity.class.getName()));
    }

    // EXIT: Back on Home suggests the first untracked feature; its action opens it, exit finishes.
    @Test
    public void exitDialogSuggestsAndExits() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        // Back while already on Home opens the exit dialog.
        main.onBackPressed();
        idle();
        ExitDialog dialog = (ExitDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        // Nothing is tracked yet, so the first feature in the list, junk files, is suggested.
        assertEquals(FeatureType.JUNK_FILES, dialog.function);
        dialog.actionText.performClick();
        idle();
        assertTrue(startedClasses(main).contains(JunkFileActivity.class.getName()));
        // After the action, a second Back opens a fresh dialog whose exit button finishes the
        // screen.
        main.onBackPressed();
        idle();
        ((ExitDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog")).exitText.performClick();
        assertTrue(main.isFinishing());
    }

    // EXIT rule: once every listed feature was used, notification access (not yet granted) is suggested.
    @Test
    public void exitSuggestsNotificationManagerWhenAllTracked() {
        // Marking every feature as used sends the dialog past the feature list to the follow-up
        // suggestions.
        CleanMasterApp.trackedItems.addAll(Arrays.asList(CleanResultHolder.ALL_FEATURES));
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        main.onBackPressed();
        idle();
        ExitDialog dialog = (ExitDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertEquals(FeatureType.NOTIFICATION_MANAGER, dialog.function);

        // with access on, the app lock until its pattern is saved, then smart charge
        AppPreferences.setNotificationAccessGranted(true);
        // Notification access is granted but no lock pattern is stored, so the app lock comes
        // next.
        assertEquals(FeatureType.APP_LOCK, exitSuggestion(main));
        GesturePatternStore.keyFile = null;
        // Saving any pattern, here two cells, makes the app lock count as set up, which moves the
        // suggestion on to smart charge.
        new GesturePatternStore(app).savePattern(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1)));
        assertEquals(FeatureType.SMART_CHARGE, exitSuggestion(main));
    }

    /** Closes the open exit dialog, presses Back again and returns what the new one suggests. */
    private static FeatureType exitSuggestion(MainActivity main) {
        ((ExitDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog")).dismiss();
        // The old dialog is dismissed first, so the tag lookup after Back finds the new dialog
        // rather than the stale one.
        idle();
        main.onBackPressed();
        idle();
        return ((ExitDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog")).function;
    }

    // HOME: both feature lists are filled; the first-launch overlay shows, and its tap opens junk with auto scan.
    @Test
    public void homeShowsFeaturesAndFirstLaunchOverlay() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        FragmentHome home = main.homeFragment;
        // One tile per clean feature in the horizontal list and one per tool feature in the
        // vertical list.
        assertEquals(CleanResultHolder.CLEAN_FEATURES.length, home.rcvHorizontal.getAdapter().getItemCount());
        assertEquals(CleanResultHolder.TOOL_FEATURES.length, home.rcvVertical.getAdapter().getItemCount());
        View overlay = home.getView().findViewById(R.id.blurFragment);
        // The overlay is visible on first launch.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        Intent junk = nextStarted(main);
        assertEquals(JunkFileActivity.class.getName(), junk.getComponent().getClassName());
        // Opened from the overlay, junk is told through FIRST_FEATURE to start scanning by itself.
        assertTrue(junk.getBooleanExtra("FIRST_FEATURE", false));
    }

    // TOOLS: a tile of the security grid opens its feature (antivirus, after the storage check).
    @Test
    public void toolGridOpensFeature() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        // The Tools fragment sits at index 1 of the adapter's fragment list.
        FragmentTool tool = (FragmentTool) main.pagerAdapter.fragments.get(1);
        // Position 0 of the security grid is the antivirus tile.
        RecyclerView.ViewHolder tile = tool.rcvSecurity.findViewHolderForAdapterPosition(0);
        tile.itemView.performClick();
        assertTrue(startedClasses(main).contains(AntivirusActivity.class.getName()));
    }

    // PERSONAL: the header counts the days since install (at least 1); Settings opens the settings screen.
    @Test
    public void personalTabOpensSettings() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        FragmentPersonal personal = (FragmentPersonal) main.pagerAdapter.fragments.get(2);
        // The leading space keeps counts such as 11 or 21 from matching; a fresh install shows 1
        // day, not 0.
        assertTrue(personal.tvPersonalHeader.getText().toString().contains(" 1 days"));
        personal.getView().findViewById(R.id.ll_settings).performClick();
        idle();
        assertTrue(startedClasses(main).contains(SettingActivity.class.getName()));
    }

    // FEEDBACK: send is enabled only with a message; sending hands message and reply address to a mail app.
    @Test
    public void feedbackSendsOnlyWithText() {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        // Send stays disabled while the message field is empty.
        assertFalse(feedback.feedBackButton.isEnabled());
        feedback.feedBackEditText.setText("Works well");
        feedback.feedBackEmail.setText("me@example.com");
        assertTrue(feedback.feedBackButton.isEnabled());
        feedback.feedBackButton.performClick();
        Intent chooser = nextStarted(feedback);
        // The chooser wraps the actual mail intent in EXTRA_INTENT, which holds the message text.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Works well") && text.contains("me@example.com"));
        assertTrue(feedback.isFinishing());
    }

    // RATE: five stars open the store page, fewer open feedback.
    @Test
    public void rateFiveStarsOpensStoreFewerOpensFeedback() {
        RateAppActivity rate = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        rate.findViewById(R.id.radioButton5).performClick();
        // The store link ends with this app's package id.
        assertTrue(nextStarted(rate).getDataString().endsWith("id=" + app.getPackageName()));
        RateAppActivity lowRate = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        // Fewer than five stars send the user to feedback, and the rating screen closes.
        lowRate.ratingButton2.performClick();
        assertEquals(ActivityFeedback.class.getName(), nextStarted(lowRate).getComponent().getClassName());
        assertTrue(lowRate.isFinishing());
    }

    // PERMS: without usage access the dialog asks, the guide opens, and the pending action runs once granted;
    // a dialog re-created with its screen has no action, and its button closes it.
    @Test
    public void usageAccessDialogThenPendingActionRuns() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED makes the app look as if it lacks usage access, so launchFunction must ask
        // before opening boost.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().launchFunction(FeatureType.PHONE_BOOST);
        idle();
        // Re-creation restores the dialog without its pending action, so its button must simply
        // close it.
        controller.recreate();
        idle();
        DialogAskPermission restored = (DialogAskPermission) controller.get().getSupportFragmentManager().findFragmentByTag("DialogAskPermission");
        restored.getDialog().findViewById(R.id.tv_action_1).performClick();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("DialogAskPermission"));
        controller.destroy();
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        // Drains earlier starts so later checks only see what the dialog triggers.
        startedClasses(main);
        main.launchFunction(FeatureType.PHONE_BOOST);
        idle();
        DialogAskPermission dialog = (DialogAskPermission) main.getSupportFragmentManager().findFragmentByTag("DialogAskPermission");
        // The first action opens the usage-access settings for a result and also starts the guide
        // screen.
        dialog.getDialog().findViewById(R.id.tv_action_1).performClick();
        idle();
        // startActivity records request code -1 here too; the settings screen is request 112.
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (request.requestCode != 112);
        Intent settings = request.intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        assertTrue(startedClasses(main).contains(GuidePermissionActivity.class.getName()));
        // Access is granted before the result comes back, so the pending boost may now run.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Delivering the settings result makes the main screen re-check access and run the saved
        // action once.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(startedClasses(main).contains(PhoneBoostActivity.class.getName()));
    }

    // DISPATCH: launchFunction opens each feature's screen by its ordinal.
    @Test
    public void launchFunctionOpensEachScreen() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        startedClasses(main);
        // Pairs of a feature and the screen class launchFunction must start for it.
        Object[][] cases = {
                {FeatureType.APP_UNINSTALL, AppManagerActivity.class.getName()},
                {FeatureType.NOTIFICATION_MANAGER, NotificationCleanActivity.class.getName()},
                {FeatureType.GAME_BOOST, GameBoostActivity.class.getName()},
                {FeatureType.PAYWALL, PaywallActivity.class.getName()},
                {FeatureType.RATE_APP, RateAppActivity.class.getName()},
                {FeatureType.ANTIVIRUS, AntivirusActivity.class.getName()},
        };
        for (Object[] testCase : cases) {
            main.launchFunction((FeatureType) testCase[0]);
            // Each launch is read at once, so the queue holds exactly one intent per case.
            assertEquals(testCase[1], nextStarted(main).getComponent().getClassName());
        }
        // GAMES opens an external web page through a data URI instead of an app screen.
        main.launchFunction(FeatureType.GAMES);
        assertTrue(nextStarted(main).getDataString().startsWith("https://www.gamezop.com/"));
    }
}
