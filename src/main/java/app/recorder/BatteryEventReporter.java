/*
 * Turns battery level readings and low-storage conditions into session stream events, pushing only
 * while ActivityService finds a current activity. Once the shared flag is set, later low-storage
 * reports return without pushing.
 */
package app.recorder;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reports battery level and low storage events to the session stream.
 */
public class BatteryEventReporter {

    public static final AtomicLong lastBatteryEventMs = new AtomicLong(0);
    /**
     * Set just before the low-storage event is pushed. It is never cleared here, so a repeat
     * report stays silent.
     */
    public static final AtomicBoolean lowStorageReported = new AtomicBoolean(false);

    /** Pushes a battery level event. */
    public static void reportBatteryLevel(int level) {
        if (ActivityService.findCurrentActivity() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("level", String.valueOf(level));
            // The charging state is not known at this point, so it is sent as the fixed value
            // UNKNOWN.
            params.put("state", "UNKNOWN");
            StreamingService.pushEvent(new pro.userx.streaming.events.SystemEvent(
                    SystemClock.elapsedRealtime(), "BATTERY_STATUS", params));
        }
    }

    /** Reports a low storage event. */
    public static void reportLowStorage() {
        if (lowStorageReported.get())
            return;
        if (ActivityService.findCurrentActivity() != null) {
            lowStorageReported.set(true);
            StreamingService.pushCustomEvent("SKIP_SCREEN_CAPTURE",
                    "clause", "NOT_ENOUGH_SPACE");
        }
    }
}
