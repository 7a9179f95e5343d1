/*
 * Immutable record pairing a collected StatusBarNotification with the posting app's label and
 * icon, for display in the cleaner list.
 */
package model;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

/**
 * One notification collected by the notification cleaner: the label and icon of the app that posted
 * it, and the cancelled notification itself (its id, time, texts and content intent).
 */
public class NotificationData {
    public final String title;
    public final Drawable icon;
    /**
     * All the notification's own data, including the content intent used to open it, is read from
     * here later.
     */
    public final StatusBarNotification notification;

    public NotificationData(String title, Drawable icon, StatusBarNotification notification) {
        this.title = title;
        this.icon = icon;
        this.notification = notification;
    }
}
