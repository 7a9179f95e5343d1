/*
 * Records an activation at a given time. With no current session it starts one. After a gap longer
 * than the timeout it ends the session and starts a new one, and after a shorter gap over one
 * second it counts an interruption. In every path it stamps lastEventTime and persists the session
 * held in SessionState.
 */
package app.session.tracker;

import android.content.Context;


import guard.CrashGuard;
import validation.SdkValidator;

public final class SessionLogTask implements Runnable {
    public final long time;
    public final String appId;
    public final Context context;

    public SessionLogTask(long time, String appId, Context context) {
        this.time = time;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void run() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }

        try {
            if (SessionState.currentSession == null) {
                SessionState.currentSession = new SessionInfo(this.time, null);
                SessionStore.logSessionStart(this.appId, null, SessionState.sessionSource, this.context);
            } else if (SessionState.currentSession.lastEventTime != null) {
                long elapsed = this.time - SessionState.currentSession.lastEventTime;
                SdkValidator.ensureInitialized();
                com.facebook.internal.f_2 settings = com.facebook.internal.g_2.b(com.facebook.d_2.c);
                // The timeout is in seconds: settings.b when the lookup returns a value, else 60.
                // It is scaled to milliseconds for the comparison.
                long timeout = settings == null ? 60 : (long) settings.b;
                // A gap longer than the session timeout starts a new session
                if (elapsed > timeout * 1000) {
                    SessionStore.logSessionEnd(this.appId, SessionState.currentSession, SessionState.sessionSource);
                    SessionStore.logSessionStart(this.appId, null, SessionState.sessionSource, this.context);
                    SessionState.currentSession = new SessionInfo(this.time, null);
                } else if (elapsed > 1000L) {
                    ++SessionState.currentSession.interruptionCount;
                }
            }

            SessionState.currentSession.lastEventTime = this.time;
            SessionState.currentSession.persist();
        } catch (Throwable e) {
            CrashGuard.handle(e, this);
        }

    }
}
