/*
 * Two kinds of queued item: touches carry a gesture, redraws only a time.
 */
package pro.userx;

/**
 * Kind of a queued envelope: a recorded touch, or a request to capture a frame now.
 */
public enum EventType {
    TOUCH,
    REDRAW
}
