package app.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import app.util.AppPreferences;

import model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Kills background processes for the selected apps that are not whitelisted. It does this off the
 * main thread and always returns null.
 */
public class KillBackgroundTask extends AsyncTask<Void, Void, Object> {
    public final ActivityManager activityManager;
    public final List<AppEntry> apps;

    // Drops the apps whose package is whitelisted; an empty whitelist keeps every app
    private List<AppEntry> removeAppInWhitelis(List<String> packageNames, List<AppEntry> blackList) {
        List<AppEntry> packageNamesOutWhiteList = new ArrayList<>();
        // An empty input list produces a new empty list rather than the input list.
        if (!blackList.isEmpty()) {
            if (packageNames.isEmpty()) {
                // With no whitelist, the caller's own list is returned, not a copy.
                return blackList;
            }
            for (AppEntry app : blackList) {
                boolean isWhitelist = false;
                for (String packageName : packageNames) {
                    if (app.appInfo.packageName.equals(packageName)) {
                        isWhitelist = true;
                    }
                }
                if (!isWhitelist) {
                    packageNamesOutWhiteList.add(app);
                }
            }
            return packageNamesOutWhiteList;
        }
        return packageNamesOutWhiteList;
    }

    public KillBackgroundTask(Context context, List<AppEntry> apps) {
        this.apps = apps;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public Object doInBackground(Void... params) {
        List<String> unwantedPackages = AppPreferences.getWhitelistedPackages();
        List<AppEntry> apps = removeAppInWhitelis(unwantedPackages, this.apps);

        for (AppEntry app : apps) {
            // Unselected entries are skipped even when they are not whitelisted.
            if (app.selected) {
                this.activityManager.killBackgroundProcesses(app.appInfo.packageName);
            }
        }
        return null;

    }
}
