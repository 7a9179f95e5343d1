/*
 * Gives the recorder one time source and prefers the synced server time. The value can jump when
 * the sync completes, by however far the device clock was off.
 */
package app.time;

import com.instacart.library.truetime.TrueTime;

/**
 * Time of the recorder: server time once the NTP sync (TimeSyncTask) succeeded, device time
 * otherwise.
 */
public class Clock {

    /** Current time in ms. */
    public static long now() {
        Long server = getServerTime();
        return server != null ? server : System.currentTimeMillis();
    }

    /** Current server time in ms, or null while not synced. */
    public static Long getServerTime() {
        return TrueTime.isInitialized() ? TrueTime.now() : null;
    }
}
