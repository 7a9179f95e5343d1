package app.recorder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the polling timer and its last tick state.
 */
public class TimerManager {

    // Lazily created singleton
    public static TimerManager instance;

    // Shared mutable state
    public Timer timer;
    public TimerTask timerTask;
    public long lastTickMs = 0;
    public long lastSignature = 0;

    /**
     * Created once under the class lock; later calls return the same object.
     */
    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    /** Cancels all active timers and their scheduled tasks. */
    public void stopTimers() {
        if (timerTask != null) {
            // A cancelled TimerTask cannot be scheduled again.
            timerTask.cancel();
        }
        if (timer != null) {
            // A cancelled Timer cannot schedule further tasks, so a restart needs a new Timer.
            timer.cancel();
        }
    }

    /** Callback interface for timer events. */
    public interface TimerListener {
        // Marker interface for timer callbacks
    }
}
