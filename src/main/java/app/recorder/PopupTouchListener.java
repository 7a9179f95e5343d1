/*
 * Records taps on popup content. attachTouchListeners installs a listener on every descendant of a
 * popup view, though not on the view itself. On ACTION_UP, each listener builds a one-point touch
 * group, looks up the tapped view and offers both to the recorder's event queue. Listeners return
 * false so the popup still handles the touch itself.
 */
package app.recorder;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ArrayBlockingQueue;

import pro.userx.EventType;
import pro.userx.TouchEnvelope;
import pro.userx.model.TouchGroup;
import pro.userx.model.TouchKind;
import pro.userx.model.ViewInfo;

/**
 * Touch listener that captures taps on popup content views to forward their
 * coordinates.
 */
public class PopupTouchListener implements View.OnTouchListener {

    public final Rect anchorBounds;

    public PopupTouchListener(Rect anchorBounds) {
        this.anchorBounds = anchorBounds;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            try {
                TouchGroup touchGroup = new TouchGroup(0);
                touchGroup.setOption(true);
                touchGroup.setFinished(true);

                int x = (int) event.getX(0);
                int y = (int) event.getY(0);
                // The stored point adds the anchor's left and top to the view-local coordinates,
                // so a tap at (20,30) with an anchor at (100,400) becomes (120,430). The view
                // lookup below uses the unshifted local point.
                touchGroup.addItem(x + anchorBounds.left, y + anchorBounds.top, SystemClock.elapsedRealtime());

                ViewInfo viewInfo = ViewUtils.findViewAt(v, x, y, false);
                // Queue the tap for processing if the event queue exists
                ArrayBlockingQueue queue = UserXMain.instance.eventQueue;
                if (queue != null) {
                    // offer drops the tap while the queue is full instead of blocking the UI thread.
                    queue.offer(new TouchEnvelope(EventType.TOUCH, TouchKind.TAP, touchGroup, viewInfo));
                }
            } catch (Exception e) {
                UserXLog.logThrowable("PopupMenuTouchListener", e);
            }
        }
        return false;
    }

    public static void attachTouchListeners(View v, Rect anchorBounds) {
        if (!(v instanceof ViewGroup))
            return;

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); ++i) {
            View child = vg.getChildAt(i);
            // Any listener already set on a child is replaced, and nested ViewGroups get a
            // listener at every level.
            child.setOnTouchListener(new PopupTouchListener(anchorBounds));
            attachTouchListeners(child, anchorBounds);
        }
    }
}
