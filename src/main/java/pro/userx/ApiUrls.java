/*
 * Holds static recorder settings read from the application. init stores the recorder's storage
 * folder and the application meta-data in static fields. The getters read those fields.
 * getStoragePath runs init lazily through the application, but getBaseUrl and the option getters
 * do not. Until init has run, meta-data is therefore ignored: the URL comes only from the system
 * property, and every option reads false.
 */
package pro.userx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import java.io.File;

import app.recorder.UserXMain;

/**
 * Where the recorder keeps its streams and which backend it talks to. The backend base URL comes
 * from the setting {@link #BASE_URL_SETTING}: a system property of that name, else an application
 * meta-data entry of that name; unset means no backend. Build options are application meta-data
 * booleans, false when absent.
 */
public class ApiUrls {
    public static final String BASE_URL_SETTING = "userx.baseUrl";

    /**
     * Both fields are set only by init; the two are not written anywhere else.
     */
    private static String storagePath;
    private static Bundle metaData;

    /** Reads the storage path and the options of the given application. */
    public static synchronized void init(Context context) {
        // A "userx" folder inside the app's private files directory; it is not created here.
        storagePath = new File(context.getFilesDir(), "userx").getAbsolutePath();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty Bundle stands in for missing meta-data, so every option reads false instead
            // of failing.
            metaData = info.metaData != null ? info.metaData : new Bundle();
        } catch (Exception e) {
            // Any lookup failure is treated like having no meta-data, so init itself never throws.
            metaData = new Bundle();
        }
    }

    public static String getStoragePath() {
        if (storagePath == null) {
            // Lazy path: the first call before init uses the recorder's application to fill both
            // fields.
            init(UserXMain.getApplication());
        }
        return storagePath;
    }

    /**
     * The backend base URL, always ending in "/", or "" when the setting is unset. Every key uses
     * the same backend.
     */
    public static String getBaseUrl(String apiKey) {
        // A non-empty system property takes priority over the meta-data entry of the same name.
        String url = System.getProperty(BASE_URL_SETTING);
        if ((url == null || url.isEmpty()) && metaData != null) {
            url = metaData.getString(BASE_URL_SETTING);
        }
        if (url == null || url.isEmpty()) {
            return "";
        }
        // Adds the trailing slash once, so "base" and "base/" both give "base/" and relative
        // endpoints can be appended directly.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getIconBaseUrl(String apiKey) {
        // Icons come from the same base URL, so "" here also means no icon host.
        return getBaseUrl(apiKey);
    }

    public static float getDensity() {
        // Reads the system resources' density, which does not depend on any Activity or Context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    private static boolean option(String name) {
        // Reads false before init, when metaData is still null.
        return metaData != null && metaData.getBoolean(name, false);
    }

    /** Re-enable recording and video when the app's version code changes. */
    public static boolean shouldResetOnUpdate() {
        return option("userx.resetOnUpdate");
    }

    /** Apply the two defaults below at start. */
    public static boolean hasDefaultConfigs() {
        return option("userx.defaultConfigs");
    }

    public static boolean defaultAllowSaveVideo() {
        return option("userx.defaultAllowSaveVideo");
    }

    public static boolean defaultManualVideoRecord() {
        return option("userx.defaultManualVideoRecord");
    }

    /** Treat video as manually started regardless of the stored setting. */
    public static boolean isVideoRecordingForced() {
        return option("userx.videoRecordingForced");
    }

    public static boolean isManualVideoRecordDefault() {
        return option("userx.manualVideoRecordDefault");
    }
}
