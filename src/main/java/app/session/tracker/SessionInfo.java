/*
 * Holds one session's times and interruption count, plus one process-wide stored slot guarded by
 * the class lock.
 */
package app.session.tracker;

/**
 * One app session: when it started, when its last event came and how often it was interrupted.
 * persist keeps a copy that load returns, for the life of the process.
 */
public final class SessionInfo {
    /**
     * persist stores this very object, not a copy, so later changes to lastEventTime or
     * interruptionCount show through load. The slot lives only in memory and is empty after a
     * process restart.
     */
    private static SessionInfo stored;

    public final long startTime;
    /**
     * Stays null until an event is recorded; SessionStore.logSessionEnd then reports a length of
     * 0.
     */
    public Long lastEventTime;
    public int interruptionCount;

    public SessionInfo(long startTime, Long lastEventTime) {
        this.startTime = startTime;
        this.lastEventTime = lastEventTime;
    }

    public void persist() {
        synchronized (SessionInfo.class) {
            stored = this;
        }
    }

    public static SessionInfo load() {
        synchronized (SessionInfo.class) {
            return stored;
        }
    }

    public static void clearStored() {
        synchronized (SessionInfo.class) {
            stored = null;
        }
    }
}
