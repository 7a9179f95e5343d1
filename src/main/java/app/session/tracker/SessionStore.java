/*
 * Turns session starts and ends into info lines under the tag SessionStore. logSessionStart
 * accepts sourceInfo and context but does not write them.
 */
package app.session.tracker;

import android.content.Context;
import android.util.Log;

/**
 * Writes session starts and ends of the app-session log to the system log.
 */
public final class SessionStore {
    private static final String TAG = "SessionStore";

    public static void logSessionStart(String appId, Object sourceInfo, String source, Context context) {
        Log.i(TAG, "session start, app " + appId + ", source " + source);
    }

    public static void logSessionEnd(String appId, SessionInfo session, String source) {
        // For example, a start of 1000 and a last event at 61000 give 60000 ms, and no event yet
        // gives 0. session must not be null.
        long length = session.lastEventTime == null ? 0L : session.lastEventTime - session.startTime;
        Log.i(TAG, "session end, app " + appId + ", length " + length + " ms, interruptions "
                + session.interruptionCount + ", source " + source);
    }
}
