/*
 * Turns finished junk scans into list groups on the junk-file activity. The mode field picks the
 * handler. Mode 0 builds the obsolete-APK group and then starts a new ScanTask with a callback in
 * mode 1. Any other mode builds the large-files group and then finishes the screen's loading
 * state. Both modes append to the activity's shared groupItems list. So the APK pass must run
 * first, since only it chains on to the later pass that reads the final group count.
 */
package app.junk;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.model.GroupItem;
import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.core.content.ContextCompat;

import app.events.AppEvents;
import model.JunkEntry;
import app.util.CleanResultHolder;
import app.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class JunkScanCallback implements JunkFileActivity.ScanListener, JunkFileActivity.ApkScanListener, JunkFileActivity.CacheListener, JunkFileActivity.LargeFilesListener {
    public final int mode;
    public final JunkFileActivity activity;

    /**
     * Runs once per scan pass. The list is cast to File elements, and each mode creates at most
     * one GroupItem.
     */
    public void onScanFinished(List list) {
        long totalSize = 0L;
        switch (mode) {
            // Only names ending in ".apk" count, both for entries and for the group size. Example:
            // files of 3 MB and 2 MB that end in .apk, plus a .txt file, give a group with 2
            // children and a size of 5 MB.
            case 0: {
                Objects.requireNonNull(activity);
                // A null or empty list adds no group, but the loader still stops and the next pass
                // still starts.
                if (list != null && list.size() > 0) {
                    // Crear grupo para APKs obsoletos
                    GroupItem item = new GroupItem();
                    item.name = activity.getString(R.string.obsolete_apk);
                    // The APK group and its entries start checked, so they are selected for
                    // cleanup by default.
                    item.checked = true;
                    ArrayList<JunkEntry> entries = new ArrayList<>();
                    for (File file : (List<File>) list) {
                        if (file.getName().endsWith(".apk")) {
                            String name = file.getName();
                            String label = file.getName();
                            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_android_white_24dp);
                            long length = file.length();
                            String path = file.getPath();
                            entries.add(new JunkEntry(name, label, drawable, length, 0, path, true));
                            totalSize += file.length();
                        }
                    }
                    item.size = totalSize;
                    item.children = entries;
                    activity.groupItems.add(item);
                }
                activity.mRotateloadingApks.stop();
                // Chains into the next pass. Mode 1 is not 0, so its results take the default
                // branch below.
                JunkScanCallback callback = new JunkScanCallback(activity, 1);
                // Runs on the thread-pool executor, so this pass does not wait behind other
                // AsyncTasks on the serial executor.
                activity.new ScanTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            default: {
                Objects.requireNonNull(activity);
                if (list.size() != 0) {
                    // Crear grupo para archivos grandes
                    GroupItem item = new GroupItem();
                    item.name = activity.getString(R.string.large_files);
                    // Large files start unchecked, both as a group and as each entry, so the user
                    // must opt in before they are cleaned.
                    item.checked = false;
                    ArrayList<JunkEntry> entries = new ArrayList<>();
                    for (File file : (List<File>) list) {
                        String name = file.getName();
                        String label = file.getName();
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_android_white_24dp);
                        long length = file.length();
                        String path = file.getPath();
                        // Every file is added here with no extension filter. The entry type code
                        // is 3, where the APK entries use 0.
                        entries.add(new JunkEntry(name, label, drawable, length, 3, path, false));
                        totalSize += file.length();
                    }
                    item.children = entries;
                    item.size = totalSize;
                    activity.groupItems.add(item);
                }
                // From this point on, the code runs only after the last pass and finalizes the
                // screen, whatever the list held.
                activity.mRotateloadingLargeFiles.stop();
                CleanResultHolder.FeatureType featureType = CleanResultHolder.FeatureType.JUNK_FILES;
                AppEvents.reportFeatureReady("JUNK_FILES");
                activity.imBack.setVisibility(View.VISIBLE);
                activity.showSummary();
                // The group count covers groups added by both passes, so one non-empty pass is
                // enough to show the list.
                if (activity.groupItems.size() != 0) {
                    // Expandir/Colapsar grupos
                    for (int groupIndex = 0; groupIndex < activity.groupItems.size(); ++groupIndex) {
                        if (activity.mRecyclerView.isGroupExpanded(groupIndex)) {
                            activity.mRecyclerView.collapseGroupAnimated(groupIndex);
                        } else {
                            activity.mRecyclerView.expandGroupAnimated(groupIndex);
                        }
                    }
                    YoYo.with(Techniques.FadeInUp).duration(1000L).playOn(activity.mRecyclerView);
                    activity.mTvNoJunk.setVisibility(View.GONE);
                    activity.mBtnCleanUp.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                    activity.mRecyclerView.smoothScrollToPositionFromTop(0, activity.groupItems.size());
                } else {
                    activity.mRecyclerView.setVisibility(View.GONE);
                    activity.mBtnCleanUp.setVisibility(View.GONE);
                    activity.mTvNoJunk.setVisibility(View.VISIBLE);
                    ToastHelper.show(activity.getString(R.string.no_junk));
                    Log.d("!!!BA", "Open screen result JFA");
                    activity.openResult(featureType, activity.getIntent().getBooleanExtra("FIRST_FEATURE", false));
                    activity.finish();
                }
                // These steps run in both branches, even after finish() was called in the empty
                // case. They hide the progress views and fade in the totals.
                activity.tvCalculating.setVisibility(View.GONE);
                activity.mViewLoading.setVisibility(View.GONE);
                activity.avProgress.cancelAnimation();
                activity.avProgress.setVisibility(View.INVISIBLE);
                Techniques techniques = Techniques.FadeIn;
                YoYo.with(techniques).duration(1000L).playOn(activity.mTvTotalCache);
                YoYo.with(techniques).duration(1000L).playOn(activity.mTvType);
                YoYo.with(Techniques.FadeOut).duration(1000L).playOn(activity.tvPkgName);
                // Set last, so the activity reports loaded only after all UI updates above have
                // been issued.
                activity.loaded = Boolean.TRUE;
                return;
            }
        }
    }

    public JunkScanCallback(JunkFileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
