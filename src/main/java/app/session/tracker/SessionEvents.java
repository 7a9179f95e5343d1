/*
 * Writes one info line under the tag SessionEvents for each call; nothing is stored or sent
 * anywhere else.
 */
package app.session.tracker;

import android.util.Log;

/**
 * Records the time an app spent in front, in seconds, to the system log.
 */
public final class SessionEvents {

    public static void recordElapsed(String appId, long seconds) {
        Log.i("SessionEvents", "app " + appId + " active for " + seconds + " s");
    }
}
