/*
 * Loads the stored session into SessionState.currentSession only when none is set, leaving an
 * existing session untouched. Failures go to CrashGuard instead of propagating.
 */
package app.session.tracker;

import guard.CrashGuard;

public final class SessionInitTask implements Runnable {
    @Override
    public void run() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }

        try {
            if (SessionState.currentSession == null) {
                SessionState.currentSession = SessionInfo.load();
            }
        } catch (Throwable e) {
            CrashGuard.handle(e, this);
        }

    }
}
