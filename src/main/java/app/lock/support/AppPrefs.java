/*
 * A lazily created process-wide holder for app lock settings. getInstance only creates the object
 * and leaves context and both preference fields null until they are assigned.
 */
package app.lock.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app lock's settings holder ("is_lock", "lock_curr_milliseconds", "last_load_package_name",
 * "AutoRecordPic"). {@code prefs} and {@code preferences} name one SharedPreferences, set together by
 * CleanMasterApp.
 */
public class AppPrefs {
    private static AppPrefs instance;

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences prefs;

    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }
}
