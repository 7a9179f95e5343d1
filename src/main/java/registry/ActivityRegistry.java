/*
 * Lazily creates one shared registry and lets callers add handlers to its public list. post calls
 * each handler's onEvent synchronously, in list order.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import handlers.EventHandler;

/**
 * The app's event bus: screens that want events (MainActivity) register in {@code listeners}, and
 * {@link #post(Object)} hands an event to each of them on the caller's thread.
 */
public class ActivityRegistry {
    private static ActivityRegistry instance;

    public final List<EventHandler> listeners = new ArrayList<>();

    /**
     * synchronized, so two threads asking first at the same moment still get the same single
     * instance.
     */
    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public void post(Object event) {
        // A copy, so a handler may unregister while the event is delivered.
        for (EventHandler handler : new ArrayList<>(listeners)) {
            // Because the loop walks a copy, a handler added during delivery first receives the
            // next event, not this one.
            handler.onEvent(event);
        }
    }
}
