/*
 * The eleven line types of the event stream, from touches to crashes.
 */
package pro.userx.streaming.events;

/** The "type" of a meta.stream line. */
public enum StreamEventType {
    ACTIVITY,
    CRASH,
    EVENT,
    DEVICE_INFO,
    LOG,
    SCREEN,
    IMAGE,
    SYSTEM,
    TIME_INFO,
    TOUCH,
    USER_ID
}
