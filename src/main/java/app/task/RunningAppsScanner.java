/*
 * Scans for active user-installed apps, reports each one as it is found, then hands back the full
 * list. doInBackground picks one of three sources by API level. Up to API 21 it reads running
 * processes and their memory. From API 22 to 25 it reads running services and their memory. From
 * API 26 it reads usage statistics for the last minute. Every branch skips system apps and this
 * app's own package, and each found app goes through publishProgress so the listener gets its
 * label. Below API 26, the results are merged to one entry per package before onPostExecute
 * delivers them.
 */
package app.task;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;

import app.util.AppUtils;

import model.AppEntry;

import com.pelletra.supercleanerpro.CleanMasterApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunningAppsScanner extends AsyncTask<Void, AppEntry, Object> {
    public final ScanListener listener;
    /**
     * Sums memoryBytes for every measured entry before the per-package merge, so it can exceed the
     * total of the returned list. An AsyncTask runs only once, so this sum covers one scan.
     */
    public long totalMemory = 0;
    /**
     * The application instance is read when the object is built, and field initializers run before
     * the constructor body, so packageManager can already use it.
     */
    public final Context context = CleanMasterApp.instance;
    public final PackageManager packageManager;

    public RunningAppsScanner(ScanListener listener) {
        this.listener = listener;
        this.packageManager = context.getPackageManager();
    }

    public interface ScanListener {
        void onAppsFound(List<AppEntry> apps);

        void onProgress(String currentApp);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Void... voids) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        ArrayList<AppEntry> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // maxMemory is kept across the whole loop, so once any process reports a PSS above
            // zero, the check below passes for every later app.
            int maxMemory = 0;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {

                try {
                    // With no PackageManager, the loop stops at once and the list stays as built
                    // so far.
                    if (packageManager == null) {
                        break;
                    }
                    String packageName = appProcess.processName;
                    // A process name is not always a package name. A package name plus a colon
                    // suffix throws NameNotFoundException, which the catch below swallows, so that
                    // process is skipped.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                    // System apps and updated system apps are excluded. This app's own package is
                    // excluded too, and only the four importance levels listed here pass.
                    if ((appInfo != null)
                            && (((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0)
                            && (!packageName.contains(context.getPackageName()))
                            && (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                            || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE
                            || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE))) {
                        AppEntry app = new AppEntry(context, appProcess);
                        // Whitelisted packages are still found, but they start unselected.
                        app.selected = !AppUtils.isWhitelisted(packageName);
                        if (app.appInfo == null) {
                            try {
                                app.appInfo = app.packageManager.getApplicationInfo(app.processInfo.processName, PackageManager.GET_META_DATA);
                            } catch (Exception e) {
                            }
                        }
                        if (!app.appInfo.equals(null)) {
                            Debug.MemoryInfo[] memInfoArray = activityManager.getProcessMemoryInfo(new int[]{appProcess.pid});
                            for (Debug.MemoryInfo memInfo : memInfoArray) {
                                // getTotalPss reports kilobytes, so 2048 kB gives 2048 × 1024 =
                                // 2,097,152 bytes.
                                app.memoryBytes = (memInfo.getTotalPss() * 1024);
                                totalMemory += app.memoryBytes;
                                if (memInfo.getTotalPss() * 1024 > maxMemory) {
                                    maxMemory = memInfo.getTotalPss() * 1024;
                                }
                            }
                            if (maxMemory > 0) {
                                // Each kept app adds a 200 ms pause before its progress update, so
                                // ten apps take at least two seconds.
                                Thread.sleep(200);
                                list.add(app);
                                publishProgress(app);
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // The window covers the last 60000 ms (1000 × 60). The daily buckets cover the whole
            // day, so only packages last used in that range are considered.
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60, time);
            for (UsageStats usageStats : stats) {
                // A daily bucket can overlap the window even when its package was last used
                // earlier, so a package last used 90 s ago is dropped here.
                if (usageStats.getLastTimeUsed() < time - 1000 * 60) {
                    continue;
                }
                try {
                    if (packageManager == null) {
                        break;
                    }
                    // flags là GET_ACTIVITIES để trả về tất cả Activities
                    PackageInfo packageInfo = packageManager.getPackageInfo(usageStats.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) {
                        continue;
                    }
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                    // These are the same exclusions as in the process branch: no ApplicationInfo,
                    // a package name that contains this app's package, or a system or
                    // updated-system flag.
                    if (appInfo == null
                            || (packageInfo.packageName.contains(context.getPackageName())
                            || (((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0)))) {
                        continue;
                    }
                    // No memory is measured in this branch, and the merge below is skipped from
                    // API 26, so entries keep the order of the usage statistics.
                    AppEntry app = new AppEntry(context, appInfo);
                    app.selected = !AppUtils.isWhitelisted(packageInfo.packageName);
                    Thread.sleep(200);
                    list.add(app);
                    publishProgress(app);
                } catch (Exception e) {
                }
            }
        } else {
            // Integer.MAX_VALUE asks for every running service. Several services of one package
            // each yield an entry, and the merge below collapses them.
            List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices(Integer.MAX_VALUE);
            int maxMemory = 0;
            for (ActivityManager.RunningServiceInfo serviceInfo : serviceInfoList) {
                try {
                    if (packageManager == null) {
                        break;
                    }
                    PackageInfo packageInfo = packageManager.getPackageInfo(serviceInfo.service.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) {
                        continue;
                    }
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                    if (appInfo == null
                            || (packageInfo.packageName.contains(context.getPackageName())
                            || (((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0)))) {
                        continue;
                    }
                    AppEntry app = new AppEntry(context, appInfo);
                    app.selected = !AppUtils.isWhitelisted(packageInfo.packageName);
                    if (app.appInfo.equals(null))
                        continue;
                    // Memory is read for the service's process id, so services that share one
                    // process report the same PSS.
                    Debug.MemoryInfo[] memInfoArray = activityManager.getProcessMemoryInfo(new int[]{serviceInfo.pid});
                    for (Debug.MemoryInfo memInfo : memInfoArray) {
                        app.memoryBytes = (memInfo.getTotalPss() * 1024);
                        totalMemory += app.memoryBytes;
                        if (memInfo.getTotalPss() * 1024 > maxMemory) {
                            maxMemory = memInfo.getTotalPss() * 1024;
                        }
                    }
                    // As in the process branch, maxMemory is not reset per service, so only
                    // entries found before the first nonzero PSS can be held back here.
                    if (maxMemory > 0) {
                        Thread.sleep(200);
                        list.add(app);
                        publishProgress(app);
                    }
                } catch (Exception e) {
                }
            }

        }
        // Below API 26, entries are merged to one per package, and the entry with the most memory
        // is the one kept. The output order follows HashMap iteration, not the order of
        // discovery.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Map<String, AppEntry> map = new HashMap<>();
            for (AppEntry app : list) {
                // Entries with zero memory are dropped. For two entries of one package at 30 MB
                // and 50 MB, the 50 MB entry is kept. On a tie the first entry stays, because the
                // test is strict.
                if (app.memoryBytes != 0L) {
                    if (!map.containsKey(app.appInfo.packageName) || map.get(app.appInfo.packageName).memoryBytes < app.memoryBytes) {
                        map.put(app.appInfo.packageName, app);
                    }
                }
            }
            Collection<AppEntry> filteredAppList = map.values();
            list = new ArrayList<>(filteredAppList);
        }
        return list;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The cast holds because doInBackground always returns an ArrayList.
        List<AppEntry> apps = (List<AppEntry>) result;
        if (listener != null) {
            listener.onAppsFound(apps);
        }
    }

    @Override
    public void onProgressUpdate(AppEntry... entries) {
        super.onProgressUpdate(entries);
        if (listener != null) {
            // Each publishProgress call passes exactly one entry, so entries[0] is the app that
            // was just found.
            listener.onProgress(entries[0].getLabel());
        }
    }
}
