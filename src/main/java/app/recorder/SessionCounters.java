/*
 * Holds a static session counter and session-active flag as atomics, starting at 0 and false.
 */
package app.recorder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionCounters {
    public static final AtomicInteger sessionCounter = new AtomicInteger(0);

    public static final AtomicBoolean sessionActive = new AtomicBoolean(false);
}
