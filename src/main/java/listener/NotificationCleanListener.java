/*
 * Keeps the NotificationCleanActivity in a final field, so code handling a row can reach that
 * screen and its state.
 */
package listener;

import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanActivity;

/**
 * Links the rows of NotificationCleanAdapter back to the NotificationCleanActivity that shows them,
 * so a tapped row can open its notification from that screen.
 */
public final class NotificationCleanListener {
    public final NotificationCleanActivity activity;

    public NotificationCleanListener(NotificationCleanActivity activity) {
        this.activity = activity;
    }
}
