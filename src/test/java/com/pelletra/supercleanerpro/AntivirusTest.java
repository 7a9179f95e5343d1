/*
 * Drives the antivirus screens under Robolectric. Each test installs fake apps whose APK size and
 * granted permissions decide how the scan classifies them, starts a screen, waits for its
 * background work, then checks the views and the intents it starts. setUp adds a signature row for
 * VIRUS_SIZE to the app's database, so an APK of exactly that size is reported as a virus named
 * Test.Virus. Outcomes are read from the shadow's queue of started activities, and assertResult
 * requires the result screen for the given feature plus a finishing activity.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static com.pelletra.supercleanerpro.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.pelletra.supercleanerpro.screen.antivirus.AntivirusActivity;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppInstallActivity;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppUninstallActivity;
import com.pelletra.supercleanerpro.screen.antivirus.fragment.ListAppVirusFragment;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.util.AppPreferences;
import app.util.CleanResultHolder.FeatureType;
import database.AppDatabase;

/** Antivirus scan, scan of a newly installed app, leftovers after an uninstall. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    private static final String VIRUS = "com.example.virus";
    private static final String SPY = "com.example.spy";
    /**
     * Must equal both the size in the signature row added in setUp and the length given to the
     * virus APK, or no match is found.
     */
    private static final int VIRUS_SIZE = 12345;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHost.start();
        // A signature for the test APK's size, added to the shipped database through its schema.
        AppDatabase db = new AppDatabase(app);
        // Runs first so the database file exists before it is opened read-write below.
        db.createDatabase();
        // Without OPEN_CREATE this open fails if createDatabase produced no file at this path.
        SQLiteDatabase writable = SQLiteDatabase.openDatabase(AppDatabase.DB_PATH + "vxoid.bin", null, SQLiteDatabase.OPEN_READWRITE);
        // Bound arguments store VIRUS_SIZE as a number and the name as text.
        writable.execSQL("INSERT INTO signatures (size, name) VALUES (?, ?)", new Object[]{VIRUS_SIZE, "Test.Virus"});
        writable.close();
    }

    /** Installs a launcher app whose APK has apkSize bytes and which was granted the permissions. */
    private void install(String pkg, int apkSize, String... granted) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // setLength gives the file exactly apkSize bytes without writing content; only the
            // length matters here.
            file.setLength(apkSize);
        }
        PackageInfo info = TestHost.packageInfo(pkg);
        // Points the package at that file, so a scan that reads the APK's length sees apkSize.
        info.applicationInfo.sourceDir = apk.getPath();
        info.requestedPermissions = granted;
        // One flag per requested permission, each marked granted, so every listed permission
        // counts as held; with none listed, both arrays are empty.
        info.requestedPermissionsFlags = new int[granted.length];
        for (int i = 0; i < granted.length; i++) {
            info.requestedPermissionsFlags[i] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        }
        TestHost.installLauncherApp(info);
    }

    private static Intent next(Activity activity) {
        // Takes the next intent the activity started, in start order, removing it from the queue;
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertResult(Activity activity, FeatureType feature) {
        Intent next = next(activity);
        assertEquals(ResultAcitvity.class.getName(), next.getComponent().getClassName());
        // The result screen learns the finished feature through this extra; the 0 default only
        // shows up when the extra is missing.
        assertEquals(feature.id, next.getIntExtra("data open result screen", 0));
        assertTrue(activity.isFinishing());
    }

    private static void assertUninstall(Intent intent, String pkg) {
        // The uninstall request must target exactly this package, as a package: URI.
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:" + pkg, intent.getDataString());
    }

    private Intent forPackage(Class<?> screen, String pkg) {
        // Passes the package under the extra key the scan screens read it from.
        return new Intent(app, screen).putExtra("package recerver data", pkg);
    }

    @Test
    public void antivirus_findsVirusAndDangerousApp_resolveAllThenResult() throws Exception {
        install(VIRUS, VIRUS_SIZE);
        install(SPY, 1000, Manifest.permission.CAMERA);
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class).setup();
        AntivirusActivity activity = controller.get();
        // waitFor keeps checking until scanned is true, so the counts below are final.
        waitFor(() -> activity.scanned);
        // One virus from the signature size and one dangerous app from CAMERA, which makes 2
        // issues.
        assertEquals("1", activity.tvVirusNumber.getText().toString());
        assertEquals("1", activity.tvDangerousNumber.getText().toString());
        assertEquals("2 issues found", activity.tvTotalIssues.getText().toString());
        // The scanning view is hidden once the results show.
        assertEquals(View.GONE, activity.mAntivirusScanView.getVisibility());

        // Opens the virus list in fl_container; idle runs the fragment transaction.
        activity.findViewById(R.id.tv_check_virus).performClick();
        idle();
        ListAppVirusFragment list = (ListAppVirusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Only VIRUS is listed: SPY is dangerous but matches no signature.
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("1 apps contain a virus", list.tvTitle.getText().toString());

        // Resolve all starts one delete intent per flagged app.
        activity.findViewById(R.id.tv_resolve_all).performClick();
        idle();
        Intent first = next(activity);
        Intent second = next(activity);
        assertEquals(Intent.ACTION_DELETE, first.getAction());
        assertEquals(Intent.ACTION_DELETE, second.getAction());
        // The order of the two deletes is not fixed, so they are compared as sets.
        assertEquals(new HashSet<>(Arrays.asList("package:" + VIRUS, "package:" + SPY)),
                new HashSet<>(Arrays.asList(first.getDataString(), second.getDataString())));
        // The shadow package manager does not act on delete intents, so the test removes both apps
        // itself.
        shadowOf(app.getPackageManager()).deletePackage(VIRUS);
        shadowOf(app.getPackageManager()).deletePackage(SPY);
        // Pausing and resuming makes the screen check again; with both apps gone it opens the
        // result.
        controller.pause().resume();
        assertResult(activity, FeatureType.ANTIVIRUS);
    }

    @Test
    public void antivirus_whitelistedVirusIsNotReported_soTheResultOpens() throws Exception {
        install(VIRUS, VIRUS_SIZE);
        // Whitelisting the only flagged package leaves nothing to report, so the screen finishes
        // on its own; the test therefore waits for isFinishing instead of scanned.
        AppPreferences.setVirusWhitelist(Collections.singletonList(VIRUS));
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertResult(activity, FeatureType.ANTIVIRUS);
    }

    @Test
    public void antivirus_skipDangerous_leavesNothingToResolve() throws Exception {
        // READ_SMS alone makes the app dangerous; no signature matches size 1000.
        install(SPY, 1000, Manifest.permission.READ_SMS);
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        waitFor(() -> activity.scanned);
        // Only the dangerous section shows, since no virus was found.
        assertEquals(View.GONE, activity.llVirus.getVisibility());
        assertEquals(View.VISIBLE, activity.llDangerous.getVisibility());
        // Skipping the only dangerous app leaves nothing to resolve, so the result screen opens.
        activity.findViewById(R.id.tv_skip_dangerous).performClick();
        idle();
        assertResult(activity, FeatureType.ANTIVIRUS);
    }

    @Test
    public void installScan_virusIsReported_andUseNowUninstalls() throws Exception {
        install(VIRUS, VIRUS_SIZE);
        ScanAppInstallActivity activity = Robolectric.buildActivity(ScanAppInstallActivity.class,
                forPackage(ScanAppInstallActivity.class, VIRUS)).setup().get();
        // The content block turns visible when the single-app scan ends.
        waitFor(() -> activity.llContent.getVisibility() == View.VISIBLE);
        assertEquals("This app contains a virus", activity.tvContent.getText().toString());
        // The name comes from the signature row added in setUp.
        assertEquals("Test.Virus", activity.tvVirusName.getText().toString());
        // For a virus, Use now sends the uninstall request and closes the screen.
        activity.tvUseNow.performClick();
        idle();
        assertUninstall(next(activity), VIRUS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installScan_dangerousPermission_andUseNowOpensTheApp() throws Exception {
        // INTERNET is granted too but not counted, so the text reports 1 dangerous permission and
        // names only CAMERA.
        install(SPY, 1000, Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        ScanAppInstallActivity activity = Robolectric.buildActivity(ScanAppInstallActivity.class,
                forPackage(ScanAppInstallActivity.class, SPY)).setup().get();
        waitFor(() -> activity.llContent.getVisibility() == View.VISIBLE);
        assertEquals("This app holds 1 dangerous permissions", activity.tvContent.getText().toString());
        assertEquals("CAMERA", activity.tvVirusName.getText().toString());
        activity.tvUseNow.performClick();
        idle();
        // For a dangerous app with no virus, Use now launches that app, which is checked by its
        // package.
        assertEquals(SPY, next(activity).getComponent().getPackageName());
    }

    @Test
    public void uninstallScan_cleanDeletesLeftovers_thenResult() throws Exception {
        // A leftover file under the package's Android/data folder, created before the screen opens
        // so there is something to find.
        File leftover = new File(Environment.getExternalStorageDirectory(), "Android/data/" + VIRUS + "/files/cache.bin");
        // Both mkdirs and createNewFile must return true, or the test's own setup fails here.
        assertTrue(leftover.getParentFile().mkdirs() && leftover.createNewFile());
        ScanAppUninstallActivity activity = Robolectric.buildActivity(ScanAppUninstallActivity.class,
                forPackage(ScanAppUninstallActivity.class, VIRUS)).setup().get();
        activity.findViewById(R.id.tv_clean).performClick();
        idle();
        // The deleting view shows while the clean runs.
        assertEquals(View.VISIBLE, activity.llDeleting.getVisibility());
        // The whole package folder is already gone, not just the file.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/" + VIRUS).exists());
        // Advances the main looper by CLEAN_MS so the delayed switch to the result screen fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScanAppUninstallActivity.CLEAN_MS));
        assertResult(activity, FeatureType.APP_UNINSTALL);
    }

    @Test
    public void uninstallScan_cancelKeepsTheFiles() throws Exception {
        // An obb folder for the package that cancel must leave in place.
        File leftover = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + VIRUS);
        assertTrue(leftover.mkdirs());
        ScanAppUninstallActivity activity = Robolectric.buildActivity(ScanAppUninstallActivity.class,
                forPackage(ScanAppUninstallActivity.class, VIRUS)).setup().get();
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Cancel closes the screen without touching the leftover.
        assertTrue(leftover.exists());
    }
}
