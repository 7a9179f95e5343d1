/*
 * Kills the background processes of the selected apps in a given list, after first removing any
 * app whose package is on the stored whitelist. The work runs in doInBackground and returns null,
 * so no result reaches a caller.
 */
package app.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import app.util.AppPreferences;

import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class KillBackgroundTask extends AsyncTask<Void, Void, Object> {
    public final ActivityManager activityManager;
    public final List<AppEntry> apps;

    // Drops the apps whose package is whitelisted; an empty whitelist keeps every app
    private List<AppEntry> removeAppInWhitelis(List<String> packageNames, List<AppEntry> candidates) {
        // With an empty candidate list, this new empty list is returned. With an empty whitelist,
        // the caller's own list comes back rather than a copy.
        List<AppEntry> appsOutsideWhitelist = new ArrayList<>();
        if (!candidates.isEmpty()) {
            if (packageNames.isEmpty()) {
                return candidates;
            }
            for (AppEntry app : candidates) {
                boolean isWhitelist = false;
                for (String packageName : packageNames) {
                    // Matching uses the exact package name, and each app is checked against every
                    // whitelist entry, so the cost grows with the number of apps times the number
                    // of entries.
                    if (app.appInfo.packageName.equals(packageName)) {
                        isWhitelist = true;
                    }
                }
                if (!isWhitelist) {
                    appsOutsideWhitelist.add(app);
                }
            }
            return appsOutsideWhitelist;
        }
        return appsOutsideWhitelist;
    }

    public KillBackgroundTask(Context context, List<AppEntry> apps) {
        this.apps = apps;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public Object doInBackground(Void... params) {
        List<String> whitelistedPackages = AppPreferences.getWhitelistedPackages();
        List<AppEntry> apps = removeAppInWhitelis(whitelistedPackages, this.apps);

        for (AppEntry app : apps) {
            if (app.selected) {
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and only
                // affects processes that the system treats as background.
                this.activityManager.killBackgroundProcesses(app.appInfo.packageName);
            }
        }
        return null;

    }
}
