/*
 * Stores one long with apply, which updates memory at once and writes the file in the background,
 * without blocking the caller.
 */
package storage;

import android.content.SharedPreferences;

/** Writes one value and applies it at once. */
public class PreferenceWriter {
    public static void putLong(SharedPreferences preferences, String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
