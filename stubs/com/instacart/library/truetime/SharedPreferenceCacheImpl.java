// Stand-in for TrueTime's SharedPreferenceCacheImpl (truetime-android, not served on Maven Central):
// keeps the last NTP sync in the app's SharedPreferences.
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Disk cache of the last sync: server time and elapsedRealtime at that moment.
 */
public class SharedPreferenceCacheImpl {
    private final SharedPreferences prefs;

    public SharedPreferenceCacheImpl(Context context) {
        this.prefs = context.getSharedPreferences("truetime", Context.MODE_PRIVATE);
    }

    /**
     * The library's cache offers keyed put, get and clear through CacheInterface; this one fixes
     * two keys.
     */
    void put(long time, long elapsed) {
        prefs.edit().putLong("time", time).putLong("elapsed", elapsed).apply();
    }

    boolean has() {
        return prefs.contains("time");
    }

    long getTime() {
        return prefs.getLong("time", 0L);
    }

    long getElapsed() {
        return prefs.getLong("elapsed", 0L);
    }

    void clear() {
        prefs.edit().clear().apply();
    }
}
