/*
 * Adapts two callback interfaces to static methods on UserSessionTracker, passing the stored
 * tracker and callback along. In onComplete, mode 1 calls a and any other mode calls b. Every
 * event calls the three-argument a.
 */
package app.session;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.m2_2;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

public final class SessionEventListener implements EventStream.d_2,
        SettableFuture.Listener {

    public final UserSessionTracker tracker;
    public final m2_2.d_2 callback;
    /**
     * Chooses the handler in onComplete; 1 selects a, and every other value selects b.
     */
    public final int mode;

    public SessionEventListener(UserSessionTracker tracker, m2_2.d_2 callback, int mode) {
        this.mode = mode;
        this.tracker = tracker;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object value, Throwable error) {
        switch (mode) {
            default:
                // The value must be a Boolean or null, or the cast throws ClassCastException.
                UserSessionTracker.b(tracker, callback, (Boolean) value, error);
                break;
            case 1:
                UserSessionTracker.a(tracker, callback, (Boolean) value, error);
                break;
        }
    }

    @Override
    public void onEvent(Object shouldClearSession) {
        // Runs for every event whatever the mode; the payload is cast to Boolean the same way.
        UserSessionTracker.a(tracker, callback, (Boolean) shouldClearSession);
    }
}
