/*
 * Receives the result of a package-stats query for one app and passes that app's cache size to a
 * JunkFileActivity.CacheSizeListener. The listener, the shared junk list and the app's ResolveInfo
 * are captured at construction, and the package name reported is taken from the ResolveInfo.
 */
package com.pelletra.supercleanerpro.screen.junkfile;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;

import java.util.List;

public class JunkFileStatsObserver extends IPackageStatsObserver.Stub {
    public final JunkFileActivity.CacheSizeListener callback;
    public final List junkList;
    public final ResolveInfo resolveInfo;

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // A failed query carries no stats: the app is reported with no cache, so the scan goes on.
        long cacheSize = succeeded ? stats.cacheSize : 0L;
        // The same junkList object given to the constructor is handed back, so the listener can
        // add this app's entry to it.
        callback.onCacheSizeComputed(junkList, cacheSize, resolveInfo.activityInfo.packageName);
    }

    public JunkFileStatsObserver(JunkFileActivity.CacheSizeListener callback, List junkList, ResolveInfo resolveInfo) {
        this.callback = callback;
        this.junkList = junkList;
        this.resolveInfo = resolveInfo;
    }
}
