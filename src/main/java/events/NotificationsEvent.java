/*
 * Holds the list it is given without copying it, so a later change to that list shows through the
 * event.
 */
package events;

import java.util.List;

import model.NotificationData;

/**
 * Posted by NotificationListener after it has collected notifications; carries the current list.
 */
public class NotificationsEvent {
    public final List<NotificationData> notifications;

    public NotificationsEvent(List<NotificationData> notifications) {
        this.notifications = notifications;
    }
}
