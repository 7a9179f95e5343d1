/*
 * Records a session pause at a given time in milliseconds. When activeCount is not positive, it
 * also schedules a delayed task that logs the session end and clears the session. Both run bodies
 * share the static SessionState fields currentSession, activeCount, resumeTime, executor and
 * pendingFlush, and the lock guards pendingFlush. The outer run then records the seconds elapsed
 * since resume and persists the current session. Each body checks CrashGuard first and hands any
 * Throwable to it instead of throwing.
 */
package app.session.tracker;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import guard.CrashGuard;
import validation.SdkValidator;

public final class SessionFlushScheduler implements Runnable {
    public final long time;
    public final String appId;

    public SessionFlushScheduler(long time, String appId) {
        this.time = time;
        this.appId = appId;
    }

    @Override
    public void run() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }

        try {
            // Creates a session starting at this time if none exists, so the field write and
            // persist call below never see null.
            if (SessionState.currentSession == null) {
                SessionState.currentSession = new SessionInfo(this.time, null);
            }

            SessionState.currentSession.lastEventTime = this.time;
            if (SessionState.activeCount.get() <= 0) {
                // Ends the session once the timeout passes with nothing active
                Runnable flushTask = new Runnable() {
                    @Override
                    public void run() {
                        if (CrashGuard.isCrashing(this)) {
                            return;
                        }

                        try {
                            // The session may have been cleared between scheduling and firing, so
                            // it is recreated before use.
                            if (SessionState.currentSession == null) {
                                SessionState.currentSession = new SessionInfo(SessionFlushScheduler.this.time, null);
                            }

                            // Rechecks the count when the task fires. If something became active
                            // during the wait, the session is kept and only the pending handle is
                            // cleared.
                            if (SessionState.activeCount.get() <= 0) {
                                SessionStore.logSessionEnd(SessionFlushScheduler.this.appId, SessionState.currentSession, SessionState.sessionSource);
                                SessionInfo.clearStored();
                                SessionState.currentSession = null;
                            }

                            // Clears the handle under the same lock used when it was stored.
                            synchronized (SessionState.lock) {
                                SessionState.pendingFlush = null;
                            }
                        } catch (Throwable e) {
                            CrashGuard.handle(e, this);
                        }

                    }
                };
                synchronized (SessionState.lock) {
                    ScheduledExecutorService executor = SessionState.executor;
                    SdkValidator.ensureInitialized();
                    com.facebook.internal.f_2 settings = com.facebook.internal.g_2.b(com.facebook.d_2.c);
                    // The delay is settings.b seconds when the lookup returns a value, and 60
                    // seconds otherwise.
                    long timeout = settings == null ? 60L : (long) settings.b;
                    // The returned future is kept in pendingFlush, replacing any earlier handle.
                    SessionState.pendingFlush = executor.schedule(flushTask, timeout, TimeUnit.SECONDS);
                }
            }

            long resumeTime = SessionState.resumeTime;
            long seconds = 0L;
            // A resumeTime of 0 or less gives 0 seconds. Otherwise the result is whole seconds,
            // truncated: time 125400 with resumeTime 120000 gives 5.
            if (resumeTime > 0L) {
                seconds = (this.time - resumeTime) / 1000L;
            }

            SessionEvents.recordElapsed(this.appId, seconds);
            // Persists the session with the lastEventTime set above.
            SessionState.currentSession.persist();
        } catch (Throwable e) {
            CrashGuard.handle(e, this);
        }

    }
}
