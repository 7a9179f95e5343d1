/*
 * Thin wrappers over Android Log at error, info and warning level. Each one writes only when DEBUG
 * is set and prefixes the tag with a fixed label.
 */
package app.recorder;

import android.util.Log;

public class UserXLog
{
    /**
     * Read once when the class initializes, so later changes to the "DEBUG" preference are
     * ignored. It is also false for the whole process if UserXPrefs.instance is not yet set when
     * this class is first used.
     */
    public static final boolean DEBUG = UserXPrefs.instance != null && UserXPrefs.instance.preferences != null && UserXPrefs.instance.preferences.getBoolean("DEBUG", false);

    public static void logError(String tag, String message) {
        if (DEBUG) {
            Log.e("UserX:" + tag, message);
        }
    }

    public static void logErrorWithException(String tag, String message, Throwable th) {
        if (DEBUG) {
            Log.e("UserX:" + tag, message, th);
        }
    }
    public static void logThrowable(String tag, Throwable th) {
        if (DEBUG) {
            Log.e("UserX:" + tag, "", th);
        }
    }

    public static void logInfo(String tag, String message)
    {
        if (DEBUG) {
            Log.i("UserX:" + tag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (DEBUG) {
            Log.w("UserX:" + tag, message);
        }
    }

}
