/*
 * Fills a shared AppListHolder with the installed apps that have a launch intent, then passes that
 * list to the app manager screen. Each run replaces owner.apps with a fresh list. When a callback
 * is set, the run also posts a DispatchRunnable to the activity's handler. The package queries run
 * on whatever thread calls run.
 */
package app.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.media2.player.OwnerAppsCallback;

import com.pelletra.supercleanerpro.screen.appManager.AppManagerActivity;
import com.pelletra.supercleanerpro.screen.appManager.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LaunchableAppsLoader implements Runnable {
    public final AppListHolder.AppsCallback callback;
    public final Context context;
    public final AppListHolder owner;

    public LaunchableAppsLoader(AppListHolder owner, Context context, AppListHolder.AppsCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<ApplicationInfo> installedApps = this.context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        // A null owner fails here, before any package query is made.
        Objects.requireNonNull(owner);
        List<ApplicationInfo> appInfos = new ArrayList<>();
        for (ApplicationInfo appInfo : installedApps) {
            try {
                // An app with no launcher entry gets a null intent and is left out. An exception
                // for one package is logged and skips only that package.
                if (this.context.getPackageManager().getLaunchIntentForPackage(appInfo.packageName) != null) {
                    appInfos.add(appInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.apps = appInfos;
        if (callback != null) {
            List<ApplicationInfo> list = this.owner.apps;
            // The callback must be an OwnerAppsCallback whose owner field is an AppManagerActivity, or this cast
            // throws.
            AppManagerActivity activity = (AppManagerActivity) ((OwnerAppsCallback) callback).owner;
            DispatchRunnable runnable = new DispatchRunnable(activity, list);
            // Storing the runnable on the activity keeps a reference to the pending post there,
            // and the runnable runs 100 ms later on the handler's thread.
            activity.dispatchRunnable = runnable;
            activity.handler.postDelayed(runnable, 100L);
        }
    }
}
