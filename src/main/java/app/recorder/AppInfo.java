/*
 * Static helpers for the device and app facts the recorder reports: a random id, version data,
 * time, orientation, the device id, a network check and the debuggable flag. The version lookups
 * share getPackageInfo, which turns any failure into null and so into 0 or null.
 */
package app.recorder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.time.Clock;
import pro.userx.server.model.request.ScreenOrientation;
import pro.userx.server.model.response.SendingMethod;

/**
 * App and device facts the recorder reports: ids, versions, orientation, and whether the current
 * network may be used for uploads.
 */
public class AppInfo {

    public static String generateId() {
        // A fresh random value on each call; a caller that needs the same id again must keep it.
        return UUID.randomUUID().toString();
    }

    /** The app's version code, 0 when unknown. */
    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0L;
        }
        // API 28 and later give the full 64-bit code; older releases only have the int
        // versionCode, widened to long.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Wall-clock time of an app event, in ms. */
    public static long getTimestamp(Context context) {
        // context is unused; the time comes from Clock.now.
        return Clock.now();
    }

    public static ScreenOrientation getOrientation(Context context) {
        // Only landscape is reported as such; portrait and undefined orientations both map to
        // PORTRAIT.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenOrientation.LANDSCAPE;
        }
        return ScreenOrientation.PORTRAIT;
    }

    /** Null-safe string equality. */
    public static boolean isEqual(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Whether the active network suits the stored sending method: WIFI needs a Wi-Fi connection.
     */
    public static boolean isAllowed(Context context) {
        // Any sending method other than WIFI allows every network, even when none is active.
        if (UserXPrefs.getSendingMethod() != SendingMethod.WIFI) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // Under WIFI, a connected mobile network fails, and so does having no active network.
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebuggable() {
        Context context = UserXMain.getApplication();
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
