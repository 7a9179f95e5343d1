/*
 * Runs a loop that blocks on a shared queue, skips anything that is not a touch envelope of type
 * TOUCH with a group, and turns each remaining gesture into a TouchEvent pushed to the stream. A
 * redraw is then requested. View details come from the envelope's ViewInfo when it has one. The
 * loop ends when the thread is interrupted, whether between items or while take() waits.
 */
package writer;

import android.text.TextUtils;

import java.util.concurrent.ArrayBlockingQueue;

import app.recorder.AppInfo;
import app.recorder.StreamingService;
import app.recorder.UserXLog;
import app.recorder.UserXMain;
import pro.userx.EventType;
import pro.userx.TouchEnvelope;
import pro.userx.model.ViewInfo;
import pro.userx.streaming.events.TouchEvent;

/**
 * Session thread: takes the gestures queued by the window callbacks, writes each as a TOUCH line
 * and asks for a frame after it. Ends when its thread is interrupted.
 */
public class EventWriter implements Runnable {
    /**
     * Raw type, so any object may sit in the queue; hence the instanceof check in run.
     */
    private final ArrayBlockingQueue queue;

    public EventWriter(ArrayBlockingQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // Blocks until an item arrives; an interrupt while waiting throws, which leaves
                // the loop through the catch.
                Object item = queue.take();
                if (!(item instanceof TouchEnvelope)) {
                    continue;
                }
                TouchEnvelope envelope = (TouchEnvelope) item;
                // A touch without a group has no items to write, so it is skipped rather than sent
                // empty.
                if (envelope.getType() != EventType.TOUCH || envelope.getGroup() == null) {
                    continue;
                }
                ViewInfo view = envelope.getViewInfo();
                // These stay null or false when the envelope has no view, and the TouchEvent
                // carries those defaults.
                String viewClass = null;
                String viewTitle = null;
                boolean unresponsive = false;
                boolean insideList = false;
                if (view != null) {
                    // The view path is preferred; the class name is used only when the path is
                    // null or empty.
                    viewClass = TextUtils.isEmpty(view.getPath()) ? view.getClassName() : view.getPath();
                    viewTitle = view.getText();
                    unresponsive = view.isNotClickable();
                    insideList = view.isInsideScrollable();
                }
                StreamingService.pushEvent(new TouchEvent(envelope.getTime(), envelope.getKind(),
                        envelope.getGroup().getItems(), viewClass, viewTitle, unresponsive, insideList,
                        AppInfo.getOrientation(UserXMain.getApplication())));
                // Runs after every written touch, so each gesture is followed by a redraw request.
                UserXMain.requestRedraw();
            }
        } catch (InterruptedException e) {
            UserXLog.logInfo("EventWriter", "interrupted");
        }
    }
}
