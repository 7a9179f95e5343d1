/*
 * Writes one boolean preference and commits it asynchronously through
 * SharedPreferences.Editor.apply.
 */
package app.overlay.ads;

import android.content.SharedPreferences;

public final class PrefsUtil {
    public static void putBoolean(SharedPreferences pref, String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }
}
