package app.recorder;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.concurrent.ArrayBlockingQueue;

import pro.userx.Bounds;
import pro.userx.EventType;
import pro.userx.TouchEnvelope;
import pro.userx.model.TouchGroup;
import pro.userx.model.TouchKind;
import pro.userx.model.TouchPoint;
import pro.userx.model.ViewInfo;

/**
 * Reports each text change as a keyboard tap, but only while ScreenshotUtils.keyboardVisible is
 * set.
 */
public class UserXTextWatcher implements TextWatcher
{

    /**
     * A shared placeholder view is reused for every keyboard tap; each tap gets its own one-point
     * gesture.
     */
    public static final ViewInfo keyboardElement =
            new ViewInfo("", "Keyboard", "", false, false, new Bounds(0, 0, 0, 0), 0);

    public static void sendInputKeyEvent() {
        try {
            // A new point stamped with the current time, so taps still queued keep their own time.
            TouchGroup keyboardTouch = new TouchGroup(0, new TouchPoint(0, 0, SystemClock.elapsedRealtime()));
            UserXMain userX = (UserXMain) UserXMain.InstanceHolder.instance;
            ArrayBlockingQueue queue = userX.eventQueue;
            if (queue != null) {
                // offer drops the tap while the queue is full instead of blocking the UI thread.
                queue.offer(new TouchEnvelope(EventType.TOUCH, TouchKind.TAP, keyboardTouch, keyboardElement));
            }
        }
        catch (Exception e) {
            UserXLog.logErrorWithException("UserXTextWatcher", "Error in sendInputKeyEvent!", e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (ScreenshotUtils.keyboardVisible.get()) {
                // user clicked on keyboard button
                UserXLog.logInfo("UserXTextWatcher", "looks like keyboard clicked, send CLICK event");
                // Any failure is logged, and the text change itself is never affected.
                sendInputKeyEvent();
            }
        } catch (Exception e) {
            UserXLog.logErrorWithException("UserXTextWatcher", "Error in UserXTextWatcher!", e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
