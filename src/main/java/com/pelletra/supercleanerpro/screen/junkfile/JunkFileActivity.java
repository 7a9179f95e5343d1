/*
 * Runs the junk scan as a chain of stages, each started by the previous stage's listener:
 * scanCache from onCreate, then cacheListener, then downloadsListener, which hands on to a
 * ScanTask reporting to JunkScanCallback. Each finished stage appends a group to groupItems
 * through addGroup and stops its spinner; groupItems is the list the JunkExpandableAdapter shows.
 * showSummary rebuilds selectedSize from the checked entries. clickClean gathers the checked
 * entries for DispatchCallback and hides the list while CleanJunkFileView plays.
 */
package com.pelletra.supercleanerpro.screen.junkfile;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media2.player.DispatchCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.model.GroupItem;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;
import com.pelletra.supercleanerpro.widget.CleanJunkFileView;
import com.pelletra.supercleanerpro.widget.RotateLoading;

import app.junk.JunkFileListener;
import app.junk.JunkScanCallback;
import app.ui.JunkExpandableAdapter;
import app.task.SortComparator;
import app.util.AppUtils;
import app.util.CleanResultHolder;
import model.JunkEntry;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The junk cleaner (extra "FIRST_FEATURE" is handed on to the result screen). It scans in stages,
 * each with its spinner: app caches (getPackageSizeInfo through JunkFileStatsObserver), the
 * Download folder, obsolete APKs and large files (ScanTask; the last two report to
 * JunkScanCallback, which ends the scan). The groups are listed with check boxes; Clean plays
 * CleanJunkFileView, whose StopListener (DispatchCallback) deletes the checked items and opens the result.
 */
public class JunkFileActivity extends BaseActivity {
    /** Files from this size on are large files. */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;
    /** How deep the file walks go below their folder. */
    public static final int MAX_DEPTH = 12;

    public AnimatedExpandableListView mRecyclerView;
    public TextView mTvTotalCache;
    public TextView mTvType;
    public TextView mTvNoJunk;
    public Button mBtnCleanUp;
    public View mViewLoading;
    public RotateLoading mRotateloadingApks;
    public RotateLoading mRotateloadingCache;
    public RotateLoading mRotateloadingDownloadFiles;
    public RotateLoading mRotateloadingLargeFiles;
    public TextView tvPkgName;
    public LottieAnimationView avProgress;
    public TextView tvCalculating;
    public TextView tvToolbar;
    public ImageView imBack;
    public CleanJunkFileView mCleanJunkFileView;

    /** The groups found, in the order they are listed. */
    public final List<GroupItem> groupItems = new ArrayList<>();
    public JunkExpandableAdapter adapter;
    /** The total size of the checked entries, in bytes. */
    public long selectedSize;
    /** Set once every scan stage has ended. */
    public Boolean loaded = Boolean.FALSE;
    /** Apps whose cache size has not been reported yet. */
    private int pendingApps;
    private Unbinder unbinder;

    /** Told with the list of files that a ScanTask found. */
    public interface ScanListener {
        void onScanFinished(List list);
    }

    /** Told with the obsolete APK files found. */
    public interface ApkScanListener {
        void onScanFinished(List list);
    }

    /** Told with the cache entries (JunkEntry) once every app's cache size is known. */
    public interface CacheListener {
        void onScanFinished(List list);
    }

    /** Told with the large files found. */
    public interface LargeFilesListener {
        void onScanFinished(List list);
    }

    /** Told the cache size of one app; list collects the cache entries. */
    public interface CacheSizeListener {
        /** An app is listed when its cache is larger than this many bytes. */
        int threshold = 0;

        /**
         * Called once per app, either from the package manager's observer or directly when the
         * query fails; list is the same collection on every call.
         */
        void onCacheSizeComputed(List list, long cacheSize, String packageName);
    }

    /** Cache stage, per app: lists the app when it has cache; the last answer ends the stage. */
    public final CacheSizeListener cacheSizeListener = new CacheSizeListener() {
        @Override
        public void onCacheSizeComputed(final List list, final long cacheSize, final String packageName) {
            // The work is moved to the UI thread, so pendingApps and list are only changed there
            // and answers cannot race on the countdown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPkgName.setText(packageName);
                    // The threshold is 0, so an app with exactly zero bytes is not listed, and
                    // neither is one given the fallback 0 after a failed query.
                    if (cacheSize > threshold) {
                        try {
                            PackageManager pm = getPackageManager();
                            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                            String label = String.valueOf(info.loadLabel(pm));
                            // Cache entries start checked. Their path is null; the package name is
                            // kept on the entry instead, on the next line.
                            JunkEntry entry = new JunkEntry(label, label, info.loadIcon(pm), cacheSize, JunkEntry.TYPE_CACHE, null, true);
                            entry.packageName = packageName;
                            list.add(entry);
                        } catch (PackageManager.NameNotFoundException e) {
                            // removed meanwhile: nothing to clean
                        }
                    }
                    // Counts down whether or not the app was listed, so a removed or cache-free
                    // app still ends the stage. With three apps, the third answer takes
                    // pendingApps from 1 to 0 and hands the list on.
                    pendingApps--;
                    if (pendingApps == 0) {
                        cacheListener.onScanFinished(list);
                    }
                }
            });
        }
    };

    /** End of the cache stage: the cache group (largest first), then the Download folder. */
    public final CacheListener cacheListener = new CacheListener() {
        @Override
        public void onScanFinished(List list) {
            List<JunkEntry> entries = (List<JunkEntry>) list;
            Collections.sort(entries, SortComparator.bySize);
            addGroup(getString(R.string.junkapp_cache), entries, true);
            mRotateloadingCache.stop();
            // The next stage starts only here, after the cache group was added, so the groups keep
            // the order cache, then downloads, then later stages.
            new ScanTask(downloadsListener, ScanTask.KIND_DOWNLOADS).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /** End of the Download stage: the downloads group (unchecked), then the obsolete APKs. */
    public final ScanListener downloadsListener = new ScanListener() {
        @Override
        public void onScanFinished(List list) {
            List<JunkEntry> entries = new ArrayList<>();
            for (File file : (List<File>) list) {
                // Download entries start unchecked, matching their unchecked group. file.length()
                // is read now, so the size shown is the size at scan time.
                entries.add(new JunkEntry(file.getName(), file.getName(), null, file.length(), JunkEntry.TYPE_DOWNLOAD, file.getPath(), false));
            }
            addGroup(getString(R.string.junkapp_downloads), entries, false);
            mRotateloadingDownloadFiles.stop();
            // Mode 0 makes the one-argument constructor pick the APK stage. JunkScanCallback
            // serves as the ScanListener and takes over the remaining stages.
            new ScanTask(new JunkScanCallback(JunkFileActivity.this, 0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_file);
        unbinder = ButterKnife.bind(this);
        tvToolbar.setText(CleanResultHolder.FeatureType.JUNK_FILES.titleRes);
        // Back shows again when the scan ends (JunkScanCallback).
        imBack.setVisibility(View.GONE);
        // The clean button, the empty message and the clean animation all stay hidden while
        // scanning.
        mBtnCleanUp.setVisibility(View.GONE);
        mTvNoJunk.setVisibility(View.GONE);
        mCleanJunkFileView.setVisibility(View.GONE);
        // The adapter is given groupItems, the same list that addGroup appends to.
        adapter = new JunkExpandableAdapter(this, groupItems, new JunkFileListener(this));
        mRecyclerView.setAdapter(adapter);
        // All four spinners start together, and each stops when its own stage ends; the cache and
        // download spinners stop in their listeners above.
        mRotateloadingCache.start();
        mRotateloadingDownloadFiles.start();
        mRotateloadingApks.start();
        mRotateloadingLargeFiles.start();
        scanCache();
    }

    @Override
    public void onDestroy() {
        // Unbinding comes before super, releasing the bound views.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Asks the package manager (hidden getPackageSizeInfo) for the cache size of every launcher
     * app but this one. Where the call is refused (Android 8 and later), the app counts as having
     * no cache.
     */
    private void scanCache() {
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> packages = new HashSet<>();
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // Several launcher activities can share one package. The set's add returns false for
            // repeats, so each package is queried once, and this app is left out.
            if (!packageName.equals(getPackageName()) && packages.add(packageName)) {
                apps.add(info);
            }
        }
        List<JunkEntry> entries = new ArrayList<>();
        // Set to the full count before any query is sent. A failed query answers at once, so
        // setting it later could let the countdown reach zero early or go negative.
        pendingApps = apps.size();
        // With no apps no answer would ever arrive, so the stage ends here with an empty list, and
        // addGroup then adds no cache group.
        if (pendingApps == 0) {
            cacheListener.onScanFinished(entries);
            return;
        }
        for (ResolveInfo info : apps) {
            try {
                // Any reflection failure, whether the method is missing or the call is refused,
                // lands in the catch below.
                Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(pm, info.activityInfo.packageName, new JunkFileStatsObserver(cacheSizeListener, entries, info));
            } catch (Exception e) {
                // Reports a zero size so the countdown still reaches zero. This runs on the UI
                // thread, so runOnUiThread runs the work at once.
                cacheSizeListener.onCacheSizeComputed(entries, 0L, info.activityInfo.packageName);
            }
        }
    }

    /** Adds a group of the entries (none: no group); checked is the group's and its entries' state. */
    private void addGroup(String name, List<JunkEntry> entries, boolean checked) {
        if (entries.isEmpty()) {
            return;
        }
        GroupItem group = new GroupItem();
        group.name = name;
        group.checked = checked;
        group.children = entries;
        for (JunkEntry entry : entries) {
            // The group size is the sum of all its entries, checked or not; entries of 2 MB and 3
            // MB give 5 MB.
            group.size += entry.size;
        }
        groupItems.add(group);
    }

    /** After the scan: the selected size is worked out from the checked entries and shown. */
    public void showSummary() {
        // Reset first, because the sum is rebuilt from scratch over every group on each call.
        selectedSize = 0L;
        for (GroupItem group : groupItems) {
            for (JunkEntry entry : group.children) {
                // Only the entries' own flags count, not the group's flag.
                if (entry.checked) {
                    selectedSize += entry.size;
                }
            }
        }
        updateSelectedSize();
    }

    /** Shows selectedSize as number and unit. */
    public void updateSelectedSize() {
        AppUtils.showSizeText(selectedSize, mTvTotalCache, mTvType);
    }

    /** Clean: the checked entries go to DispatchCallback, which deletes them when the animation ends. */
    public void clickClean() {
        List<JunkEntry> toDelete = new ArrayList<>();
        for (GroupItem group : groupItems) {
            for (JunkEntry entry : group.children) {
                if (entry.checked) {
                    toDelete.add(entry);
                }
            }
        }
        // The button and the list are hidden while the clean animation plays.
        mBtnCleanUp.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        // toDelete is a new list, so adding or removing groups afterwards does not change what is
        // handed over.
        mCleanJunkFileView.start(new DispatchCallback(this, toDelete));
    }

    /**
     * Walks the storage on a worker thread for one stage (kind): the Download folder, obsolete
     * APKs, or large files (outside the Download folder, not APKs). The folder being read shows in
     * tvPkgName; the files found go to the listener.
     */
    public class ScanTask extends AsyncTask<Void, String, List<File>> {
        /** APK files anywhere (JunkScanCallback mode 0). */
        public static final int KIND_APK = 0;
        /** Large files (JunkScanCallback mode 1). */
        public static final int KIND_LARGE = 1;
        /** Files of the Download folder, but APKs. */
        public static final int KIND_DOWNLOADS = 2;

        public final ScanListener listener;
        public final int kind;
        /**
         * Resolved when the task is built, then compared in walk with File.equals, which compares
         * paths.
         */
        private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        /** Other apps' data, not walked. */
        private final File appData = new File(Environment.getExternalStorageDirectory(), "Android");

        /** The stage that the callback's mode takes: APKs for 0, large files otherwise. */
        public ScanTask(JunkScanCallback callback) {
            // The callback is passed as the ScanListener, so JunkScanCallback receives the files
            // found.
            this(callback, callback.mode == 0 ? KIND_APK : KIND_LARGE);
        }

        public ScanTask(ScanListener listener, int kind) {
            this.listener = listener;
            this.kind = kind;
        }

        @Override
        protected List<File> doInBackground(Void... voids) {
            List<File> found = new ArrayList<>();
            // The Download stage walks only the Download folder; the other two stages walk all
            // external storage from its root.
            walk(kind == KIND_DOWNLOADS ? downloads : Environment.getExternalStorageDirectory(), found, 0);
            return found;
        }

        private void walk(File dir, List<File> found, int depth) {
            File[] files = dir.listFiles();
            // listFiles gives null for a folder that cannot be read, so such a folder is skipped
            // without a progress update.
            if (files == null) {
                return;
            }
            // Sent once per folder listed; onProgressUpdate shows it on the UI thread.
            publishProgress(dir.getPath());
            for (File file : files) {
                if (file.isDirectory()) {
                    // The large-file stage skips the Download folder, which the Download stage
                    // already lists; the APK stage still walks it.
                    boolean skip = file.equals(appData) || (kind == KIND_LARGE && file.equals(downloads));
                    // Depth counts from 0 at the start folder, so a folder at depth 12 is still
                    // listed but its subfolders are not. A walk at depth 11 recurses into depth
                    // 12, and depth 12 stops there.
                    if (!skip && depth < MAX_DEPTH) {
                        walk(file, found, depth + 1);
                    }
                } else if (matches(file)) {
                    found.add(file);
                }
            }
        }

        private boolean matches(File file) {
            // The test is on the name's ending and is case-sensitive, so a name ending in .APK
            // does not count as an APK here.
            boolean apk = file.getName().endsWith(".apk");
            switch (kind) {
                case KIND_APK:
                    return apk;
                case KIND_LARGE:
                    // The bound is inclusive, so a file of exactly 10,485,760 bytes counts.
                    return !apk && file.length() >= LARGE_FILE_SIZE;
                default:
                    // Reached for KIND_DOWNLOADS: every file except an APK.
                    return !apk;
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            tvPkgName.setText(values[0]);
        }

        @Override
        protected void onPostExecute(List<File> files) {
            // Runs on the UI thread, so the listeners can touch views and start the next stage
            // directly.
            listener.onScanFinished(files);
        }
    }
}
