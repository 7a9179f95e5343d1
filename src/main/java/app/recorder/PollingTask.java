/*
 * Runs on the TimerManager's timer and, while recording is allowed, hashes the current activity's
 * window roots, reporting a changed hash through
 * UserXActivityLifecycleCallbacks.onWindowRootsChanged. The owner keeps the last tick time and
 * signature, so they persist between runs.
 */
package app.recorder;

import java.util.TimerTask;

/**
 * Timer task that checks the current activity's window roots for changes.
 */
public class PollingTask extends TimerTask {
    public final TimerManager.TimerListener listener;
    public final TimerManager owner;

    public PollingTask(TimerManager owner, TimerManager.TimerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (UserXMain.isRecordingAllowed()) {
                long now = System.currentTimeMillis();
                if (now - owner.lastTickMs > 100) {
                    long signature = ViewUtils.windowRootsHash(ActivityService.findCurrentActivity());

                    if (owner.lastSignature != signature) {
                        // Any listener that is not a WindowChangeListener makes this cast throw,
                        // and the catch below swallows the error.
                        UserXActivityLifecycleCallbacks.WindowChangeListener windowListener = (UserXActivityLifecycleCallbacks.WindowChangeListener) listener;
                        UserXActivityLifecycleCallbacks.onWindowRootsChanged(windowListener.callbacks);
                    }
                    owner.lastSignature = signature;
                }
                // The tick time updates on every allowed run, so the 100 ms check measures the gap
                // between consecutive runs rather than the time since the last hash.
                owner.lastTickMs = now;
            }
        } catch (Throwable ignored) {
            // Timer errors must not crash the application
        }
    }
}
