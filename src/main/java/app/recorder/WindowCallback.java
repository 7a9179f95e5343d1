/*
 * Wraps an activity's Window.Callback, forwarding every call to originalCallback while recording
 * input. dispatchTouchEvent keeps one TouchGroup per pointer from down, through moves, to up, and
 * then hands each finished group to processGesture. processGesture classifies the group as swipe,
 * tap or long tap and offers it to the main event queue. dispatchKeyEvent reports BACK and volume
 * key releases as custom events. The constructor sets the static instance, and resetCallback puts
 * originalCallback back on the window.
 */
package app.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

import pro.userx.EventType;
import pro.userx.TouchEnvelope;
import pro.userx.model.TouchGroup;
import pro.userx.model.TouchKind;
import pro.userx.model.TouchPoint;
import pro.userx.model.ViewInfo;
import pro.userx.model.WindowInfo;

public class WindowCallback implements Window.Callback
{

    /**
     * The most recently constructed wrapper; hasActiveTouch reads it.
     */
    public static WindowCallback instance;

    public final Activity activity;
    public final Window.Callback originalCallback;
    /**
     * One TouchGroup per pointer currently down, kept at its pointer index.
     * dispatchTouchEvent indexes it by pointer index.
     */
    public final List<TouchGroup> touches = Collections.synchronizedList(new ArrayList<TouchGroup>());
    /**
     * Held by dispatchTouchEvent around each multi-step change to touches, so a down, move, up or
     * cancel sees the list as one unit.
     */
    public final ReentrantLock touchLock = new ReentrantLock();

    /**
     * lastMoveTime is in System.currentTimeMillis milliseconds and lastX/lastY are view-local
     * coordinates; all three serve only the speed estimate in ACTION_MOVE.
     */
    public long lastMoveTime = 0;
    public float lastX = 0;
    public float lastY = 0;

    /**
     * True when the latest wrapper has a group that is unfinished and not flagged as a single
     * item; false when no wrapper exists.
     */
    public static boolean hasActiveTouch() {
        final WindowCallback callback = instance;
        if (callback != null) {
            if (callback.touches != null) {
                for (TouchGroup group : callback.touches) {
                    if (!group.isFinished() && !group.isSingleItem()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sums the lengths of the segments between consecutive points and calls the group a swipe when
     * that path is at least 15; otherwise it becomes a tap or long tap. Exceptions are logged and
     * the gesture is not sent.
     */
    public final void processGesture(TouchGroup touch) {
        try {
            final int touchesCount = touch.getItems().size();

            int swipeLen = 0;
            for (int i = 0; i < touchesCount; i++) {
                final int next = i + 1;
                if (next < touchesCount) {
                    // swipe
                    TouchPoint p1 = touch.getItems().get(i);
                    TouchPoint p2 = touch.getItems().get(next);
                    int x1 = p1.getX();
                    int y1 = p1.getY();
                    int dx = p2.getX() - x1;
                    int dy = p2.getY() - y1;
                    // The compound assignment truncates the running sum to int after each segment,
                    // for example 0+3.9 gives 3, then 3+4.9 gives 7.
                    swipeLen += Math.sqrt(dx * dx + dy * dy);
                }
            }

            // Path length, not start-to-end distance: points (0,0), (3,4), (9,12) give 5 + 10 =
            // 15, a swipe, and a back-and-forth drag also counts.
            boolean isSwipe = swipeLen >= 15;

            TouchPoint first = touch.getFirstItem();
            ViewInfo view = null;
            // Only taps look up the view under the first point; swipes are queued with a null
            // view.
            if (!isSwipe) {
                view = ViewUtils.findViewAt(null, first.getX(), first.getY(), isSwipe);
            }

            if (isSwipe) {
                UserXLog.logInfo("WindowCallback", "Send SWIPE");
                UserXMain userX = (UserXMain) UserXMain.InstanceHolder.instance;
                ArrayBlockingQueue queue = userX.eventQueue;
                if (queue != null) {
                    queue.offer(new TouchEnvelope(EventType.TOUCH, TouchKind.SWIPE, touch, view));
                }
                // Moves the video timestamp 150 ms past the swipe's release.
                final long timestamp = SystemClock.elapsedRealtime() + 150;
                UserXMain.instance.setVideoTimestamp(timestamp);
            }
            else {
                // The group is changed in place so that a tap carries only its first point.
                touch.getItems().clear();
                touch.getItems().add(first);

                TouchKind kind;
                // Both times come from elapsedRealtime, since ACTION_DOWN stamps the first point
                // with it, so a hold measured at release that is longer than the platform
                // long-press timeout becomes a LONG_TAP.
                if (SystemClock.elapsedRealtime() - first.getTime() > ViewConfiguration.getLongPressTimeout()) {
                    UserXLog.logInfo("WindowCallback", "Send LONG_TAP");
                    kind = TouchKind.LONG_TAP;
                }
                else {
                    UserXLog.logInfo("WindowCallback", "Send CLICK");
                    kind = TouchKind.TAP;
                }
                UserXMain userX = (UserXMain) UserXMain.InstanceHolder.instance;
                ArrayBlockingQueue queue = userX.eventQueue;
                if (queue != null) {
                    queue.offer(new TouchEnvelope(EventType.TOUCH, kind, touch, view));
                }
            }

        }
        catch (Throwable th) {
            UserXLog.logThrowable("WindowCallback", th);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only releases are reported, so each key press yields one event, and only while a session
        // is recording.
        if (UserXMain.isSessionRecording()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String keyName = null;
                if (UserXMain.isSessionRecording() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    UserXLog.logInfo("SystemEventsService", "onSystemKeyClicked: KEYCODE_BACK");
                    // BACK also stores the wall-clock time in BatteryEventReporter.lastBatteryEventMs.
                    BatteryEventReporter.lastBatteryEventMs.set(System.currentTimeMillis());
                    keyName = "BACK";
                }
                else if (UserXMain.isSessionRecording() && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                    UserXLog.logInfo("SystemEventsService", "onSystemKeyClicked: KEYCODE_VOLUME_UP");
                    keyName = "VOLUME_UP";
                }
                else if (UserXMain.isSessionRecording() && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    UserXLog.logInfo("SystemEventsService", "onSystemKeyClicked: KEYCODE_VOLUME_DOWN");
                    keyName = "VOLUME_DOWN";
                }
                if (keyName != null) {
                    StreamingService.pushCustomEvent("KEY_PRESSED", "key", keyName);
                }
            }
        }
        // Every key event is forwarded whether or not it was recorded; the result is false when
        // there is no original callback.
        return originalCallback != null && originalCallback.dispatchKeyEvent(event);
    }

    /**
     * Pointer 0 uses raw screen coordinates; other pointers add the left and top of the last
     * window root of the current activity to their view-local position, so both cases end up in
     * screen coordinates.
     */
    public final TouchPoint toTouchPoint(int pointerIndex, MotionEvent event) {
        if (pointerIndex == 0) {
            return new TouchPoint((int) event.getRawX(), (int) event.getRawY());
        }
        else {
            List<WindowInfo> windows = ViewUtils.getWindowRoots(ActivityService.findCurrentActivity());
            Rect bounds = windows.get(windows.size() - 1).getBounds();
            return new TouchPoint((int) event.getX(pointerIndex) + bounds.left, (int) event.getY(pointerIndex) + bounds.top);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // The new group is inserted at its pointer index, as the event's indices shift.
                final int pointerIndex = event.getActionIndex();
                try {
                    touchLock.lock();
                    TouchPoint p = toTouchPoint(pointerIndex, event);
                    TouchGroup touch = new TouchGroup(pointerIndex);
                    touch.setOption(true);
                    touch.addItem(p.getX(), p.getY(), SystemClock.elapsedRealtime());
                    // Inserting at that index shifts later groups the same way, which keeps list
                    // position equal to pointer index.
                    touches.add(pointerIndex, touch);
                    // Moves the video timestamp 150 ms past the touch-down.
                    UserXMain.instance.setVideoTimestamp(SystemClock.elapsedRealtime() + 150);
                }
                catch (Exception e) {
                    UserXLog.logThrowable("WindowCallback", e);
                }
                finally {
                    touchLock.unlock();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                long currentTime = System.currentTimeMillis();
                float curX = event.getX();
                float curY = event.getY();

                // Speed is pixels per millisecond between consecutive moves: 10 px in 20 ms gives
                // 0.5. With zero elapsed time, any movement gives Infinity and no movement gives
                // NaN.
                double speed = Math.sqrt((curX - lastX) * (curX - lastX) + (curY - lastY) * (curY - lastY)) / (currentTime - lastMoveTime);

                lastMoveTime = System.currentTimeMillis();
                lastX = event.getX();
                lastY = event.getY();

                UserXMain userX = UserXMain.instance;
                // A threshold of 0.2 px/ms is 200 px/s; faster movement pushes the video timestamp
                // 400 ms ahead unless the config says to ignore movement.
                boolean isMovement = !userX.config.ignoreMovement && speed > 0.2;
                if (isMovement) {
                    userX.setVideoTimestamp(SystemClock.elapsedRealtime() + 400);
                }

                try {
                    touchLock.lock();
                    final int pointerCount = event.getPointerCount();
                    // Each move appends a point to every pointer's group, reading the group by
                    // pointer index; if the list is shorter, the exception is caught and logged
                    // below.
                    for (int idx = 0; idx < pointerCount; idx++) {
                        TouchPoint p = toTouchPoint(idx, event);
                        TouchGroup touch = touches.get(idx);
                        touch.addItem(p.getX(), p.getY(), SystemClock.elapsedRealtime());
                    }
                }
                catch (Exception e) {
                    UserXLog.logThrowable("WindowCallback", e);
                }
                finally {
                    touchLock.unlock();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                final int idx = event.getActionIndex();
                try {
                    touchLock.lock();
                    // Removing at the action index shifts later groups down, matching how the
                    // remaining pointers are renumbered after one lifts.
                    TouchGroup touch = touches.remove(idx);
                    touch.setFinished(true);
                    // The gesture is classified and queued while touchLock is still held.
                    processGesture(touch);
                }
                catch (Exception e) {
                    UserXLog.logThrowable("WindowCallback", e);
                }
                finally {
                    touchLock.unlock();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped unrecorded.
                try {
                    touchLock.lock();
                    // A cancel drops every group in progress without passing any of them to
                    // processGesture.
                    touches.clear();
                }
                finally {
                    touchLock.unlock();
                }
                break;
        }

        // Recording happens before forwarding, so touches are captured even when the original
        // callback consumes them.
        return originalCallback != null && originalCallback.dispatchTouchEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return originalCallback != null && originalCallback.dispatchGenericMotionEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return originalCallback != null && originalCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return originalCallback != null && originalCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return originalCallback != null && originalCallback.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (originalCallback != null) originalCallback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (originalCallback != null) originalCallback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        if (originalCallback != null) originalCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        if (originalCallback != null) originalCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return originalCallback != null && originalCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return originalCallback == null ? null : originalCallback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        if (originalCallback != null) originalCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return originalCallback != null && originalCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return originalCallback != null && originalCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (originalCallback != null) originalCallback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return originalCallback != null && originalCallback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return originalCallback != null && originalCallback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Returns false without forwarding to the original callback.
        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (originalCallback != null) originalCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (originalCallback != null) originalCallback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return originalCallback == null ? null : originalCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The two-argument overload exists on the original callback only from API 23 (M) up, so
        // older versions get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return originalCallback == null ? null : originalCallback.onWindowStartingActionMode(callback, type);
        }
        return null;
    }

    /**
     * Restores originalCallback only while this wrapper is still the window's callback, so a
     * wrapper installed later on top is left alone. Failures are logged at info level and not
     * thrown.
     */
    public void resetCallback() {
        try {
            String msg;
            final Window window = activity.getWindow();
            final Window.Callback callback = window.getCallback();
            if (callback == this) {
                window.setCallback(originalCallback);
                msg = "resetCallback success for activity: " + activity.toString();
            }
            else {
                msg = "resetCallback skip, windows not equals";
            }
            UserXLog.logInfo("WindowCallback", msg);
        }
        catch (Exception e) {
            UserXLog.logInfo("WindowCallback", "Unable to resetCallback! Msg: " + e.getMessage());
        }
    }

    /**
     * Replaces the static instance, so hasActiveTouch then looks only at this wrapper.
     */
    public WindowCallback(Activity activity, Window.Callback callback) {
        this.activity = activity;
        this.originalCallback = callback;
        instance = this;
    }
}
