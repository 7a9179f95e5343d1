/*
 * Holds the session log's shared state in static fields that any class can read and change. Only
 * currentSession is volatile and only activeCount is atomic; the other fields carry no
 * cross-thread guarantee of their own. The single-thread executor runs scheduled tasks one at a
 * time, in the order they fall due.
 */
package app.session.tracker;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared state of the app-session log: the open session, how many activities are active, when the
 * last one resumed, and the pending end-of-session task.
 */
public final class SessionState {
    public static volatile SessionInfo currentSession;
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    public static String sessionSource;
    public static final Object lock = new Object();
    public static ScheduledFuture<?> pendingFlush;
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static long resumeTime;
}
