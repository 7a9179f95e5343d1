/*
 * Static getters and setters over the shared prefs object. Several methods are aliases of one key,
 * so a write through one name is seen through all of them. Package lists are stored as JSON string
 * arrays. Each feature's last run time feeds hasData's cooldown check.
 */
package app.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings, kept in the default SharedPreferences. {@code prefs} and {@code preferences}
 * are two names for that one object: CleanMasterApp sets both at start.
 */
public class AppPreferences {
    /**
     * prefs must be assigned before any accessor runs, or the first call throws
     * NullPointerException. Only prefs is read in this class.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    /**
     * Used only by the package-list methods, to read and write their JSON.
     */
    public static Gson gson;

    /** How long after a run a feature counts as done, so its result is shown instead of a scan. */
    public static final long RUN_COOLDOWN = 3 * 60 * 1000L;

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    // Reminder delays (ms, 0 = off/unset): one key per reminder, under each name the code uses.

    public static long getRamInterval() {
        return prefs.getLong("ram interval", 0L);
    }

    public static void setRamInterval(long value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read straight after sees the new value.
        prefs.edit().putLong("ram interval", value).apply();
    }

    public static long getCpuInterval() {
        return prefs.getLong("cpu interval", 0L);
    }

    public static void setCpuInterval(long value) {
        prefs.edit().putLong("cpu interval", value).apply();
    }

    public static long getBatteryInterval() {
        return prefs.getLong("battery interval", 0L);
    }

    public static void setBatteryInterval(long value) {
        prefs.edit().putLong("battery interval", value).apply();
    }

    /**
     * The first, second and third delays are other names for the ram, cpu and battery intervals
     * and use the same keys. For example, setFirstDelay(5000) makes getRamInterval return 5000.
     */
    public static long getFirstDelay() {
        return getRamInterval();
    }

    public static void setFirstDelay(long value) {
        setRamInterval(value);
    }

    public static long getSecondDelay() {
        return getCpuInterval();
    }

    public static void setSecondDelay(long value) {
        setCpuInterval(value);
    }

    public static long getThirdDelay() {
        return getBatteryInterval();
    }

    public static void setThirdDelay(long value) {
        setBatteryInterval(value);
    }

    /**
     * These three setters likewise write the ram, cpu and battery keys.
     */
    public static void setPhoneBoostDelay(long value) {
        setRamInterval(value);
    }

    public static void setCpuCoolerDelay(long value) {
        setCpuInterval(value);
    }

    public static void setBatterySaveDelay(long value) {
        setBatteryInterval(value);
    }

    /** Days between junk reminders: 1, 3 or 7; 0 turns the reminder off. */
    public static int getJunkRemindDays() {
        // An unset key reads as 1, so the reminder is daily until another value is stored.
        return prefs.getInt("junk remind days", 1);
    }

    public static void setJunkRemindDays(int days) {
        prefs.edit().putInt("junk remind days", days).apply();
    }

    public static int getIntervalDays() {
        return getJunkRemindDays();
    }

    /** The junk reminder alarm: 0 when it is off. */
    public static int getAlarmState() {
        // Reads the same key as getJunkRemindDays, so a nonzero result is the day count, not a
        // separate state.
        return getJunkRemindDays();
    }

    public static void setNotificationInterval(long value) {
        prefs.edit().putLong("notification interval", value).apply();
    }

    // Quiet hours, as hhmm.

    public static int getQuietStart() {
        return prefs.getInt("quiet start", 0);
    }

    public static void setQuietStart(int hhmm) {
        prefs.edit().putInt("quiet start", hhmm).apply();
    }

    public static int getQuietEnd() {
        // The defaults run quiet hours from 0, which is midnight, to 700, which is 07:00. They
        // stay off until setQuietEnabled(true).
        return prefs.getInt("quiet end", 700);
    }

    public static void setQuietEnd(int hhmm) {
        prefs.edit().putInt("quiet end", hhmm).apply();
    }

    public static boolean isQuietEnabled() {
        return prefs.getBoolean("quiet enabled", false);
    }

    public static void setQuietEnabled(boolean enabled) {
        prefs.edit().putBoolean("quiet enabled", enabled).apply();
    }

    // Package lists, stored as JSON string arrays.

    private static List<String> getList(String key) {
        // A key that was never written gives a new empty list instead of null.
        String json = prefs.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Each call returns a fresh modifiable copy. Changes to it are not saved until the list is
        // passed to the matching setter.
        return new ArrayList<>(Arrays.asList(gson.fromJson(json, String[].class)));
    }

    private static void putList(String key, List<String> list) {
        // Replaces the whole stored list, and the list must not be null.
        prefs.edit().putString(key, gson.toJson(list.toArray(new String[0]))).apply();
    }

    /** Apps whose notifications the notification cleaner collects. */
    public static List<String> getWhiteList() {
        return getList("notification white list");
    }

    public static void setWhiteList(List<String> packages) {
        putList("notification white list", packages);
    }

    /** Apps whose notifications are hidden while a game is played. */
    public static List<String> getBlockList() {
        return getList("game block list");
    }

    public static void setBlockList(List<String> packages) {
        putList("game block list", packages);
    }

    /** Apps the antivirus scan does not report (its own list, edited in the WHILE_LIST_VIRUS picker). */
    public static List<String> getWhitelist() {
        // Despite the similar names, getWhitelist reads "virus whitelist" and
        // getWhitelistedPackages reads "whitelist". The two lists are independent.
        return getList("virus whitelist");
    }

    public static void setVirusWhitelist(List<String> packages) {
        putList("virus whitelist", packages);
    }

    /** Apps boost leaves alone ("whitelist", as AppUtils.isWhitelisted reads it). */
    public static List<String> getWhitelistedPackages() {
        return getList("whitelist");
    }

    public static void setWhitelist(List<String> packages) {
        putList("whitelist", packages);
    }

    /**
     * True when the feature has work to do (its scan screen opens); false within RUN_COOLDOWN of
     * its last run (its result is shown instead).
     */
    public static boolean hasData(CleanResultHolder.FeatureType feature) {
        // Example: a last run stored at T gives false at T + 120000, because 120000 is not above
        // 180000, and true after T + 180000. A feature never run reads 0, so the difference is the
        // whole epoch time and the result is true. The key uses the constant's name, so renaming a
        // constant loses its stored time.
        return System.currentTimeMillis() - prefs.getLong("last run " + feature.name(), 0L) > RUN_COOLDOWN;
    }

    public static void setLastRun(CleanResultHolder.FeatureType feature) {
        prefs.edit().putLong("last run " + feature.name(), System.currentTimeMillis()).apply();
    }

    // Switches.

    public static boolean isDeleteInstalledApkEnabled() {
        return prefs.getBoolean("delete installed apk", false);
    }

    public static boolean isScanInstalledAppEnabled() {
        // Defaults to true when never set, as do the uninstalled-app scan and real-time
        // protection.
        return prefs.getBoolean("scan isntall apk", true);
    }

    public static boolean isScanInstallApk() {
        return isScanInstalledAppEnabled();
    }

    public static boolean isScanUninstalledAppEnabled() {
        return prefs.getBoolean("scan uninstaill apk", true);
    }

    public static boolean isScanUninstallApk() {
        return isScanUninstalledAppEnabled();
    }

    public static boolean isRealTimeProtection() {
        return prefs.getBoolean("protection real time", true);
    }

    /** The foreground shortcut notification. */
    public static boolean isNotificationEnabled() {
        return prefs.getBoolean("show hide notification manager", true);
    }

    public static boolean isNotificationManagerShown() {
        return isNotificationEnabled();
    }

    public static boolean isNotificationCleanerEnabled() {
        return prefs.getBoolean("notification cleaner enabled", false);
    }

    public static void setNotificationCleanerEnabled(boolean enabled) {
        prefs.edit().putBoolean("notification cleaner enabled", enabled).apply();
    }

    /** Notification access was granted to the app's listener. */
    public static boolean isNotificationAllowed() {
        // Returns only what setNotificationAccessGranted last stored; the system is not asked
        // whether access is still granted.
        return prefs.getBoolean("notification access granted", false);
    }

    public static void setNotificationAccessGranted(boolean granted) {
        prefs.edit().putBoolean("notification access granted", granted).apply();
    }

    public static boolean isSmartChargeEnabled() {
        return prefs.getBoolean("smart charge enabled", false);
    }

    public static void setSmartChargeEnabled(boolean enabled) {
        prefs.edit().putBoolean("smart charge enabled", enabled).apply();
    }
}
