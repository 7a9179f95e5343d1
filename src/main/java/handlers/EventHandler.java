/*
 * A single callback that receives each event as a plain Object.
 */
package handlers;

/** Receives the events posted through registry.ActivityRegistry. */
public interface EventHandler {
    void onEvent(Object evt);
}
