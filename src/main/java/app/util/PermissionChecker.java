package app.util;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Calendar;

public class PermissionChecker {
    /**
     * Returns true outside the quiet window or whenever quiet mode is off.
     */
    public static boolean isBlockedTime() {
        Calendar instance = Calendar.getInstance();
        // times are encoded as hhmm
        int currentTime = (instance.get(12) + instance.get(11) * 100) + 0;
        int quietStart = AppPreferences.getQuietStart();
        int quietEnd = AppPreferences.getQuietEnd();
        // A window crossing midnight is shifted to end on the next day, e.g. 2200 to 0700 becomes
        // 2200 to 3100.
        if (quietEnd < quietStart) {
            quietEnd += 2400;
        }
        // Times before the start count as the next day: 01:30 becomes 2530, inside 2200 to 3100,
        // so the result is false.
        if (currentTime < quietStart) {
            currentTime += 2400;
        }
        return currentTime < quietStart || currentTime >= quietEnd || !AppPreferences.isQuietEnabled();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            String packageName = context.getApplicationContext().getPackageName();
            // The setting holds colon-separated flattened component names; only one belonging to
            // this app's package counts.
            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(string)) {
                for (String str : string.split(":")) {
                    ComponentName unflattenFromString = ComponentName.unflattenFromString(str);
                    // Entries that fail to parse are skipped.
                    if (unflattenFromString != null && TextUtils.equals(packageName, unflattenFromString.getPackageName())) {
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
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
            // 3 is MODE_DEFAULT: decided by the permission itself
            if (mode != 3) {
                // Any other explicit mode counts only when it is MODE_ALLOWED (0).
                return mode == 0;
            }
            // 0 is PERMISSION_GRANTED.
            return context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == 0;
        } catch (Throwable ignored) {
            // Any failure, including a missing service, reads as not granted.
            return false;
        }
    }
}
