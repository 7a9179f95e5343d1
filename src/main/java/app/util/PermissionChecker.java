/*
 * Checks consulted before acting: whether the current time lies outside the configured quiet
 * window, whether this app is an enabled notification listener, and whether it has usage-stats
 * access. Each reads live state on every call. The two access checks report false instead of
 * throwing when a lookup fails.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Calendar;

public class PermissionChecker {
    public static boolean isBlockedTime() {
        Calendar now = Calendar.getInstance();
        // times are encoded as hhmm
        int currentTime = now.get(Calendar.MINUTE) + now.get(Calendar.HOUR_OF_DAY) * 100;
        int quietStart = AppPreferences.getQuietStart();
        int quietEnd = AppPreferences.getQuietEnd();
        // A window that crosses midnight gets its end moved into the next day, e.g. 2200 to 0700
        // becomes 2200 to 3100.
        if (quietEnd < quietStart) {
            quietEnd += 2400;
        }
        // Times before the start are read as next-day times, so 0130 becomes 2530 and falls inside
        // that window, while 1200 becomes 3600 and falls outside.
        if (currentTime < quietStart) {
            currentTime += 2400;
        }
        // True outside the window or with quiet hours off; equal start and end leave an empty
        // window, so the result is then always true.
        return currentTime < quietStart || currentTime >= quietEnd || !AppPreferences.isQuietEnabled();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            String packageName = context.getApplicationContext().getPackageName();
            String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(listeners)) {
                // The setting holds flattened component names separated by colons; one whose
                // package matches this app is enough.
                for (String flattened : listeners.split(":")) {
                    ComponentName component = ComponentName.unflattenFromString(flattened);
                    if (component != null && TextUtils.equals(packageName, component.getPackageName())) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static final boolean hasUsageStatsPermission(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
            // MODE_DEFAULT: decided by the permission itself
            if (mode != AppOpsManager.MODE_DEFAULT) {
                // Any other explicit mode counts only when it is MODE_ALLOWED.
                return mode == AppOpsManager.MODE_ALLOWED;
            }
            return context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
