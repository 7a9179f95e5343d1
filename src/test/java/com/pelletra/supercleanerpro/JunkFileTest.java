/*
 * Robolectric tests of the junk cleaner screen, run against files written to emulated external
 * storage and app caches set in the shadow package manager. setUp empties the storage root and
 * Downloads. Each test plants junk, runs a scan with scan(), and waits on the activity's loaded
 * flag. It then checks the groups, the checked size and the shown total, clicks headers, rows and
 * Clean, and follows the clean animation to the result screen. started() picks the result intent
 * out of the activities the screen launched.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static com.pelletra.supercleanerpro.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.pelletra.supercleanerpro.model.GroupItem;
import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;
import com.pelletra.supercleanerpro.widget.CleanJunkFileView;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppPreferences;
import app.util.CleanResultHolder.FeatureType;

/** The junk cleaner: scan stages, groups, selection, Clean, the "no junk" path. */
@RunWith(RobolectricTestRunner.class)
public class JunkFileTest {
    /**
     * Two cache owners let a test check the order of entries within a group and the checking of a
     * single entry.
     */
    private static final String CACHE_APP = "com.example.cached";
    private static final String OTHER_APP = "com.example.other";
    private Application app;
    private File root;
    private File downloads;

    @Before
    public void setUp() throws IOException {
        app = TestHost.start();
        root = Environment.getExternalStorageDirectory();
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Order matters here. Downloads lies under the storage root, so cleaning the root also
        // deletes it, and the second pass's mkdirs makes it again before it is emptied.
        for (File dir : new File[] {root, downloads}) {
            dir.mkdirs();
            FileUtils.cleanDirectory(dir);
        }
    }

    /** Installs a launcher app whose cache holds cacheSize bytes. */
    private void installWithCache(String pkg, long cacheSize) {
        TestHost.installLauncherApp(pkg);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // the stats go in last: installPackage starts them empty
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = cacheSize;
        pm.addPackage(pm.getInternalMutablePackageInfo(pkg), stats);
    }

    /**
     * setLength makes a file of the given size without writing its bytes, so even a
     * large-file-sized entry is cheap to create.
     */
    private static File file(File dir, String name, long length) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    private static JunkFileActivity scan(Intent intent) throws InterruptedException {
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class, intent).setup().get();
        // The scan finishes off the main thread, and the activity's loaded flag marks when the
        // groups are ready to assert on.
        waitFor(() -> activity.loaded);
        return activity;
    }

    /**
     * Each group is reduced to "name:count", so one list compares both the group order and how
     * many entries each group holds.
     */
    private static List<String> names(JunkFileActivity activity) {
        List<String> names = new ArrayList<>();
        for (GroupItem group : activity.groupItems) {
            names.add(group.name + ":" + group.children.size());
        }
        return names;
    }

    /**
     * Takes started intents from the shadow queue until one targets the given class, and returns
     * null if none does. Every intent looked at is used up, including the ones that do not match,
     * so a later call sees only the rest.
     */
    private static Intent started(JunkFileActivity activity, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void junkIsFoundGroupedAndCleanDeletesTheCheckedItems() throws Exception {
        installWithCache(CACHE_APP, 5000);
        File song = file(downloads, "song.mp3", 300);
        File apk = file(new File(root, "old"), "app.apk", 1000);
        // A file of exactly LARGE_FILE_SIZE still falls in "Large files", so the size threshold
        // counts files equal to it.
        File movie = file(new File(root, "Movies"), "big.mkv", JunkFileActivity.LARGE_FILE_SIZE);
        JunkFileActivity activity = scan(new Intent(app, JunkFileActivity.class));

        // Group order is fixed by type, not by size. The indexes 0 to 3 used below for cache,
        // Downloads, APKs and large files rely on this order.
        assertEquals(Arrays.asList("App cache:1", "Downloads:1", "Obsolete APKs:1", "Large files:1"), names(activity));
        assertEquals(CACHE_APP, activity.groupItems.get(0).children.get(0).packageName);
        // cache and APKs start checked, downloads and large files do not
        assertEquals(5000 + 1000, activity.selectedSize);
        assertEquals(View.VISIBLE, activity.mBtnCleanUp.getVisibility());

        // Group 3 is the large files group. Its header is built through the adapter and clicked,
        // which checks every entry in it and adds its size.
        View largeHeader = activity.adapter.getGroupView(3, true, null, activity.mRecyclerView);
        largeHeader.findViewById(R.id.ckHeader).performClick();
        assertEquals(5000 + 1000 + JunkFileActivity.LARGE_FILE_SIZE, activity.selectedSize);

        activity.mBtnCleanUp.performClick();
        idle();
        // The clean runs behind an animation of CLEAN_DURATION. Moving the clock 100 ms past it
        // lets the deletion and the opening of the result screen happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CleanJunkFileView.CLEAN_DURATION + 100));

        assertFalse(apk.exists());
        assertFalse(movie.exists());
        // The download was never checked, so it must survive the clean.
        assertTrue(song.exists());
        // A cleaned app cache is recorded in preferences under "package clean cache_" plus its
        // package name.
        assertTrue(AppPreferences.preferences.contains("package clean cache_" + CACHE_APP));
        Intent result = started(activity, ResultAcitvity.class);
        assertNotNull(result);
        assertEquals(FeatureType.JUNK_FILES.id, result.getIntExtra("data open result screen", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noJunkOpensTheResultAndFinishes() throws Exception {
        // With nothing planted the scan finds no groups. The FIRST_FEATURE flag must be passed on
        // to the result screen.
        JunkFileActivity activity = scan(new Intent(app, JunkFileActivity.class).putExtra("FIRST_FEATURE", true));

        assertTrue(activity.groupItems.isEmpty());
        assertEquals(View.VISIBLE, activity.mTvNoJunk.getVisibility());
        Intent result = started(activity, ResultAcitvity.class);
        assertNotNull(result);
        assertTrue(result.getBooleanExtra("FIRST_FEATURE", false));
        assertTrue(activity.isFinishing());
    }

    // JUNK: a total of about a thousand of a unit shows as such, not as one.
    @Test
    public void totalNearAThousandMegabytesShowsWhole() throws Exception {
        // 1010 × 1024 × 1024 = 1,059,061,760 bytes. This must show as "1010" "MB" and not roll
        // over into gigabytes.
        installWithCache(CACHE_APP, 1010L * 1024 * 1024);
        JunkFileActivity activity = scan(new Intent(app, JunkFileActivity.class));
        assertEquals("1010", activity.mTvTotalCache.getText().toString());
        assertEquals("MB", activity.mTvType.getText().toString());
    }

    @Test
    public void uncheckingOneEntryUnchecksItsGroup() throws Exception {
        installWithCache(CACHE_APP, 5000);
        installWithCache(OTHER_APP, 3000);
        JunkFileActivity activity = scan(new Intent(app, JunkFileActivity.class));
        GroupItem cache = activity.groupItems.get(0);
        assertTrue(cache.checked);
        // Both caches start checked: 5000 + 3000 = 8000.
        assertEquals(8000, activity.selectedSize);

        // largest first: the second row is the 3000-byte cache
        View row = activity.adapter.getChildView(0, 1, true, null, activity.mRecyclerView);
        row.findViewById(R.id.ckItem).performClick();

        assertFalse(cache.checked);
        assertFalse(cache.children.get(1).checked);
        // Only the 5000-byte cache is still checked after the untick.
        assertEquals(5000, activity.selectedSize);

        // ticking the header again ticks the whole group: the total is what is ticked
        View header = activity.adapter.getGroupView(0, true, null, activity.mRecyclerView);
        header.findViewById(R.id.ckHeader).performClick();
        assertEquals(8000, activity.selectedSize);
    }
}
