/*
 * Captures the current screen into one downscaled ARGB bitmap. captureBitmap picks the activity
 * and makes sure drawRootsToBitmap runs on the main looper, posting to it and blocking on a latch
 * when called from another thread; captureBitmapSafely wraps it and turns every failure into null.
 * drawRootsToBitmap sizes a reused static bitmap to the extent of all window bounds and first
 * tries a PixelCopy of a Flutter surface. Otherwise it draws each window root in turn, covering
 * secure windows, masks, tracked views, the keyboard area and an optional timestamp strip. The
 * returned bitmap is shared static state that a later capture draws into again unless a size
 * change forces a new one.
 */
package app.recorder;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.time.Clock;
import pro.userx.model.KeyboardInfo;
import pro.userx.model.WindowInfo;
import pro.userx.server.model.response.VideoQuality;

public class ScreenshotUtils {

    /**
     * Minimum height gap, in pixels, for the keyboard to count as shown; 0 means not computed yet,
     * and the first keyboard check derives it from screen density.
     */
    public static final AtomicInteger keyboardHeightThreshold = new AtomicInteger(0);
    /**
     * Bitmap handed out by every capture and drawn into again by the next; it is resized in place
     * when the screenshot size changes.
     */
    public static Bitmap cachedMainBitmap = null;
    /**
     * Full-size scratch target for the per-window PixelCopy, shared across roots and erased to
     * transparent after each use.
     */
    public static Bitmap cachedPixelCopyBitmap = null;
    /**
     * Single watcher instance attached to the EditTexts found while the keyboard shows.
     */
    public static final UserXTextWatcher keyboardTextWatcher = new UserXTextWatcher();
    /**
     * Set when the watcher is attached during a keyboard showing and cleared when a capture sees
     * the keyboard hidden, so attachment runs once per showing.
     */
    public static final AtomicBoolean textWatcherInjected = new AtomicBoolean(false);
    /**
     * Keyboard state seen by the latest capture that reached window drawing.
     */
    public static final AtomicBoolean keyboardVisible = new AtomicBoolean(false);

    /**
     * Returns the shared screenshot bitmap, or null when no activity is found or drawing failed
     * before the bitmap was assigned. On the main thread, or with runOnCurrentThread, it draws in
     * place; otherwise it posts the draw to the main looper and blocks until it has run.
     */
    public static Bitmap captureBitmap(final List<WindowInfo> windows, final Activity currentActivity, final boolean detectKeyboardVisibility, final boolean drawTimestamp, final VideoQuality quality, boolean runOnCurrentThread, final boolean secureCheck) throws InterruptedException {
        final Activity activity;
        if (currentActivity == null) {
            activity = ActivityService.findCurrentActivity();
            if (activity == null) {
                return null;
            }
        } else {
            activity = currentActivity;
        }

        // A one-element array lets the anonymous Runnable below write the result back, since a
        // local it captures must be effectively final.
        final Bitmap[] screenshot = {null};

        // Drawing errors are swallowed here, so the result may be null or only partly drawn.
        if (Looper.myLooper() == Looper.getMainLooper() || runOnCurrentThread) {
            try {
                drawRootsToBitmap(windows, activity, screenshot, quality, detectKeyboardVisibility, drawTimestamp, secureCheck);
            } catch (Throwable ignored) {
            }
        } else {
            // With an active WebView, a WebViewPoller is posted to the main looper and this thread
            // waits on MaskManager.hideLatch without a timeout, so capture goes on only after that
            // latch is counted down.
            WebView webView = MaskManager.getActiveWebView(activity);
            if (webView != null) {
                try {
                    MaskManager.hideLatch = new CountDownLatch(1);
                    (new Handler(UserXMain.getApplication().getMainLooper())).post(new WebViewPoller(webView));
                    MaskManager.hideLatch.await();
                } catch (Throwable t) {
                    // Restoring the interrupt flag makes the later latch await throw
                    // InterruptedException at once, which ends this capture.
                    if (t instanceof InterruptedException) Thread.currentThread().interrupt();
                    t.printStackTrace();
                }
            }
            final CountDownLatch latchTakeScreenshot = new CountDownLatch(1);

            (new Handler(UserXMain.getApplication().getMainLooper())).post(new Runnable() {
                public void run() {
                    try {
                        drawRootsToBitmap(windows, activity, screenshot, quality, detectKeyboardVisibility, drawTimestamp, secureCheck);
                    } catch (Throwable ignored) {
                    }

                    // countDown sits outside the try, so the waiting thread is released even when
                    // drawing throws.
                    latchTakeScreenshot.countDown();
                }
            });
            // No timeout: the caller stays blocked until the main thread has run the posted draw.
            latchTakeScreenshot.await();
        }

        return screenshot[0];
    }

    /**
     * Blacks out a tracked view's rectangle on a window's canvas, skipping views that are not
     * shown, not attached, or attached to another window.
     */
    public static void drawViewBounds(WindowInfo window, View child, Canvas canvas) {
        if (!child.isShown()) {
            return;
        }
        if (!child.isAttachedToWindow()) {
            return;
        }

        View windowRoot = window.getView();
        // Window ids are compared only when both are non-null, so a missing id lets the view
        // through.
        if (child.getWindowId() != null && windowRoot.getWindowId() != null && !child.getWindowId().equals(windowRoot.getWindowId())) {
            return;
        }

        int[] childLocation = new int[2];
        child.getLocationInWindow(childLocation);
        // The rectangle is in window coordinates, matching the canvas that drawRootsToBitmap has
        // already translated to this window and scaled.
        Rect rect = new Rect(childLocation[0], childLocation[1], childLocation[0] + child.getWidth(), childLocation[1] + child.getHeight());

        Rect displayFrame = new Rect();
        windowRoot.getWindowVisibleDisplayFrame(displayFrame);
        Rect windowBounds = window.getBounds();
        int topDiff = windowBounds.top - displayFrame.top;
        int bottomDiff = windowBounds.bottom - displayFrame.bottom;
        int threshold = 100;
        if (Math.max(topDiff, bottomDiff) > threshold) {
            int height = rect.bottom - rect.top;
            rect.top = childLocation[1];
            rect.bottom = childLocation[1] + height;
        }

        // Adds the root view's mRootScrollY, read by reflection when the field is found and holds
        // an Integer; any lookup failure leaves the offset at 0.
        int rootScrollY = 0;
        View rootView = window.getView();
        try {
            Field rootScrollField = ClassLoaderUtils.findField("mRootScrollY", rootView.getClass());
            if (rootScrollField != null) {
                rootScrollField.setAccessible(true);
                Object rootScrollValue = rootScrollField.get(rootView);
                if (rootScrollValue instanceof Integer) {
                    rootScrollY = (Integer) rootScrollValue;
                }
            }
        } catch (Exception ignored) {
        }
        rect.top += rootScrollY;
        rect.bottom += rootScrollY;

        canvas.drawRect(rect, PaintCache.getBlackFillPaint());
    }

    /**
     * Sets arrayBitmap[0] to cachedMainBitmap after sizing it, then fills it either with a Flutter
     * PixelCopy or by drawing every window root with overlays; a null activity returns before
     * anything is set.
     */
    public static void drawRootsToBitmap(List<WindowInfo> windows, Activity currentActivity, Bitmap[] arrayBitmap, VideoQuality quality, boolean detectKeyboardVisibility, boolean drawTimestamp, boolean secureCheck) {
        if (currentActivity == null) {
            return;
        }
        // A null or empty list falls back to the activity's own window roots.
        if (windows == null || windows.isEmpty()) {
            windows = ViewUtils.getWindowRoots(currentActivity);
        }
        // Screen extent is the largest right and bottom edge over all roots, so windows offset
        // from the origin still fit.
        int maxWidth = Integer.MIN_VALUE;
        int maxHeight = Integer.MIN_VALUE;
        for (WindowInfo root : windows) {
            if (root.getBounds().right > maxWidth) {
                maxWidth = root.getBounds().right;
            }

            if (root.getBounds().bottom > maxHeight) {
                maxHeight = root.getBounds().bottom;
            }
        }

        // The divisor is the smaller of width/250 and the quality value, so the width never drops
        // below 250 pixels. For example, maxWidth 1080 gives 4.32: with quality 2, a 1080x2340
        // screen becomes 540x1170, while quality 5 uses 4.32 and gives 250x541.
        float scaleRatio = Math.min(maxWidth * 1.0f / 250, quality.getValue());
        int screenshotWidth = (int) (maxWidth / scaleRatio);
        int screenshotHeight = (int) (maxHeight / scaleRatio);

        // reconfigure throws when the new size needs more memory than the bitmap was allocated
        // with; a fresh bitmap then replaces it and the error is logged.
        if (cachedMainBitmap == null) {
            cachedMainBitmap = Bitmap.createBitmap(screenshotWidth, screenshotHeight, Bitmap.Config.ARGB_8888);
        } else {
            if (cachedMainBitmap.getWidth() != screenshotWidth || cachedMainBitmap.getHeight() != screenshotHeight) {
                try {
                    cachedMainBitmap.reconfigure(screenshotWidth, screenshotHeight, cachedMainBitmap.getConfig());
                } catch (Exception ex) {
                    cachedMainBitmap = Bitmap.createBitmap(screenshotWidth, screenshotHeight, Bitmap.Config.ARGB_8888);
                    UserXLog.logErrorWithException("ScreenshotUtils", "bitmapCachedMain.reconfigure error! Create new bitmap.", ex);
                }
            }
        }
        arrayBitmap[0] = cachedMainBitmap;

        boolean copyFlutterSucceeded = false;

        // The Flutter path runs only from API level O; any reflection or copy error is swallowed
        // and falls back to drawing views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class<?> classFlutter = ClassLoaderUtils.findClass("io.flutter.embedding.android.FlutterSurfaceView");
                if (classFlutter != null) {
                    View rootView = ActivityService.getContentView(currentActivity);
                    View flutterView = ViewUtils.findChildOfType(rootView, classFlutter);
                    if (flutterView != null) {
                        // A bitmap's generation id changes when its pixels are modified, so
                        // comparing it before and after the request shows whether the copy landed.
                        // If it has not, the thread waits up to 50 ms on the latch and checks
                        // again.
                        int generationId = cachedMainBitmap.getGenerationId();

                        CountDownLatch latchCopyFlutter = new CountDownLatch(1);
                        PixelCopy.request((SurfaceView) flutterView, cachedMainBitmap, new PixelCopyLatchListener(latchCopyFlutter), new Handler());

                        if (cachedMainBitmap.getGenerationId() > generationId) {
                            copyFlutterSucceeded = true;
                        } else {
                            latchCopyFlutter.await(50, TimeUnit.MILLISECONDS);
                            copyFlutterSucceeded = cachedMainBitmap.getGenerationId() != generationId;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // When the Flutter copy succeeded, the bitmap is returned as copied, with no window
        // drawing, keyboard overlay or timestamp.
        if (!copyFlutterSucceeded) {
            Bitmap screenshot = arrayBitmap[0];
            KeyboardInfo keyboardInfo = null;
            if (detectKeyboardVisibility) {
                if (keyboardHeightThreshold.get() == 0) {
                    // The threshold is 100 dp in pixels: densityDpi 480 gives 100 * 3 = 300 px.
                    keyboardHeightThreshold.set(Math.round(100 * (currentActivity.getResources().getDisplayMetrics().densityDpi / 160f)));
                }

                View rootView = ActivityService.getContentView(currentActivity);
                if (rootView != null) {
                    Rect visibleBounds = new Rect();
                    rootView.getWindowVisibleDisplayFrame(visibleBounds);

                    rootView = rootView.getRootView();
                    int screenHeight = rootView.getHeight();
                    int screenWidth = rootView.getWidth();

                    // The keyboard is inferred from how much of the root height lies outside the
                    // visible frame; for example, 2340 - 1500 = 840 exceeds 300, so it counts as
                    // visible with height 840.
                    int heightDiff = screenHeight - visibleBounds.height();
                    if (heightDiff > keyboardHeightThreshold.get()) {
                        keyboardInfo = KeyboardInfo.visible(heightDiff, screenHeight, screenWidth);
                    } else {
                        keyboardInfo = KeyboardInfo.hidden();
                    }
                } else {
                    keyboardInfo = KeyboardInfo.hidden();
                }
            } else {
                keyboardInfo = KeyboardInfo.hidden();
            }
            try {
                // Injection runs once per visible period, since textWatcherInjected blocks repeats
                // until a capture sees the keyboard hidden and clears it.
                if (keyboardInfo.isVisible() && !textWatcherInjected.get()) {
                    textWatcherInjected.set(true);
                    View rootView = ActivityService.getContentView(currentActivity);
                    if (rootView != null) {
                        ArrayList<View> childrenList = new ArrayList<>();
                        // One result of findChildOfType is collected per direct child of the
                        // content view, so a child holding several EditTexts contributes only the
                        // one returned.
                        if (EditText.class.isInstance(rootView)) {
                            childrenList.add(rootView);
                        } else {
                            if (rootView instanceof ViewGroup) {
                                ViewGroup viewGroup = ((ViewGroup) rootView);

                                int childCount = viewGroup.getChildCount();

                                for (int i = 0; i < childCount; i++) {
                                    View targetView = viewGroup.getChildAt(i);
                                    View rootViewChild = ViewUtils.findChildOfType(targetView, EditText.class);

                                    if (rootViewChild != null) {
                                        childrenList.add(rootViewChild);
                                    }
                                }
                            }
                        }

                        for (View child : childrenList) {
                            EditText editText = (EditText) child;
                            // Removing before adding keeps a field from getting the same watcher
                            // twice when injection repeats on a later showing.
                            editText.removeTextChangedListener(keyboardTextWatcher);
                            editText.addTextChangedListener(keyboardTextWatcher);
                        }
                    }
                    UserXLog.logInfo("ScreenshotUtils", "Text watcher injected");
                } else if (!keyboardInfo.isVisible() && textWatcherInjected.get()) {
                    textWatcherInjected.set(false);
                    UserXLog.logInfo("ScreenshotUtils", "Release text watcher");
                }
            } catch (Exception ex) {
                UserXLog.logErrorWithException("ScreenshotUtils", "error in getKeyboardInfo!", ex);
            }
            keyboardVisible.set(keyboardInfo.isVisible());
            // firstRoot tells drawMasks whether this is the first window drawn in this capture.
            boolean firstRoot = true;
            for (WindowInfo root : windows) {
                boolean secureContent = false;
                // FLAG_SECURE is read from the Window reached through the root view's mWindow
                // field, or through this$0 when the root is an inner class instance; without a
                // Window the root is drawn normally.
                if (secureCheck) {
                    Object windowObject = ClassLoaderUtils.getFieldValue("mWindow", root.getView());
                    if (windowObject == null) {
                        windowObject = ClassLoaderUtils.getFieldValue("this$0", root.getView());
                    }

                    if (windowObject != null && windowObject instanceof Window) {
                        Window window = (Window) windowObject;
                        int flags = window.getAttributes().flags;
                        if ((flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE) {
                            secureContent = true;
                        }
                    }
                }
                try {
                    // A dim-behind window darkens everything drawn so far before it is drawn on
                    // top; dimAmount 0.6 paints black at alpha 153.
                    if ((root.getParams().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                        Canvas dimRect = new Canvas(screenshot);
                        dimRect.drawARGB((int) (root.getParams().dimAmount * 255.0f), 0, 0, 0);
                    }

                    int[] coordinates = new int[2];
                    root.getView().getLocationInWindow(coordinates);

                    boolean viewNeedsDrawing = true;
                    Canvas canvas = new Canvas(screenshot);
                    // Translating by the window's position divided by the ratio, then scaling
                    // down, lets the draws that follow use full-size window coordinates.
                    canvas.translate(root.getBounds().left / scaleRatio, (root.getBounds().top + coordinates[1]) / scaleRatio);
                    canvas.scale(1.0f / scaleRatio, 1.0f / scaleRatio);
                    if (secureContent) {
                        // Secure window: cover its area instead of drawing its content.
                        canvas.drawRect(coordinates[0] + root.getView().getWidth(), root.getView().getHeight() + coordinates[1], coordinates[0], coordinates[1], PaintCache.getBlackFillPaint());
                    } else {
                        // Drawing original View.
                        boolean skipUnhideChildren = UserXMain.instance.config.drawViewsDirectly;
                        // Below API O the PixelCopy path is never taken and the view is drawn
                        // directly; the config flag forces direct drawing on any version.
                        if (!skipUnhideChildren && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            skipUnhideChildren = true;
                        }
                        // The root's background drawable is painted before its content, so the
                        // content lands on top.
                        Drawable backgroundDrawable = root.getView().getBackground();
                        if (backgroundDrawable != null) {
                            backgroundDrawable.draw(canvas);
                        }
                        if (!skipUnhideChildren && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Window PixelCopy applies only to roots whose view has an mWindow
                            // field; other roots go straight to direct drawing.
                            Window windowActivity = (Window) ClassLoaderUtils.getFieldValue("mWindow", root.getView());
                            if (windowActivity != null) {
                                try {
                                    int measuredWidth;
                                    int measuredHeight;
                                    measuredWidth = root.getView().getMeasuredWidth();
                                    measuredHeight = root.getView().getMeasuredHeight();

                                    // Fall back to the window bounds when the view reports no measured size
                                    if (measuredWidth == 0 || measuredHeight == 0) {
                                        measuredWidth = root.getBounds().right;
                                        measuredHeight = root.getBounds().bottom;
                                    }

                                    // The scratch bitmap is mutable and sized to the full,
                                    // unscaled root, so the copy shrinks as it goes through the
                                    // scaled canvas.
                                    if (cachedPixelCopyBitmap == null) {
                                        cachedPixelCopyBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888, true);
                                    } else {
                                        if (cachedPixelCopyBitmap.getWidth() != measuredWidth || cachedPixelCopyBitmap.getHeight() != measuredHeight) {
                                            try {
                                                cachedPixelCopyBitmap.reconfigure(measuredWidth, measuredHeight, cachedMainBitmap.getConfig());
                                            } catch (Exception ex) {
                                                cachedPixelCopyBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                                                UserXLog.logErrorWithException("ScreenshotUtils", "bitmapCachedPixelCopy.reconfigure error! Create new bitmap.", ex);
                                            }
                                        }
                                    }
                                    // This uses the same generation-id check as the Flutter path:
                                    // success is seen either at once or after a 50 ms wait.
                                    int generationId = cachedPixelCopyBitmap.getGenerationId();

                                    CountDownLatch latchPixelCopy = new CountDownLatch(1);
                                    PixelCopy.request(windowActivity, cachedPixelCopyBitmap, new PixelCopyLatchListener(latchPixelCopy), new Handler());

                                    boolean copySuccessful = false;
                                    if (cachedPixelCopyBitmap.getGenerationId() > generationId) {
                                        copySuccessful = true;
                                    } else {
                                        latchPixelCopy.await(50, TimeUnit.MILLISECONDS);
                                        if (cachedPixelCopyBitmap.getGenerationId() != generationId) {
                                            copySuccessful = true;
                                        }
                                    }

                                    if (copySuccessful) {
                                        canvas.drawBitmap(cachedPixelCopyBitmap, 0, 0, null);
                                    }
                                    // Erased to transparent after each root, whether or not the
                                    // copy landed.
                                    cachedPixelCopyBitmap.eraseColor(Color.TRANSPARENT);
                                    // Fall back to drawing the view when the copy did not arrive in time
                                    viewNeedsDrawing = !copySuccessful;
                                } catch (Exception ignored) {}
                            }
                        }

                        // The view is drawn directly when PixelCopy was skipped, found no mWindow,
                        // threw before viewNeedsDrawing was updated, or timed out.
                        if (viewNeedsDrawing) {
                            root.getView().draw(canvas);
                        }
                        // Masks, then tracked-view blackouts, are drawn after the content so they
                        // cover it.
                        MaskManager.drawMasks(currentActivity, firstRoot, coordinates, canvas);

                        for (WeakReference<View> ref : UserXMain.trackedViews) {
                            View trackedView = ref.get();
                            if (trackedView != null) {
                                drawViewBounds(root, trackedView, canvas);
                            }
                        }

                        // Map snapshots are overlaid only on directly drawn content; the second
                        // map call runs for every root and logs its own errors.
                        if (viewNeedsDrawing) {
                            MapSnapshotCapture.drawMapSnapshot(root.getView(), canvas);
                        }
                        try {
                            MapSnapshotCapture.drawYandexSnapshot(currentActivity, canvas);
                        } catch (Exception ex) {
                            UserXLog.logErrorWithException( "MapsService", "drawYandexMap error!", ex);
                        }
                    }
                } catch (Throwable exceptionDrawRoots) {
                    // A failure in one root is logged and the loop moves on to the next root.
                    UserXLog.logErrorWithException("ScreenshotUtils", "DrawRootsToBitmapError!", exceptionDrawRoots);
                }
                firstRoot = false;
            }

            // The keyboard area is painted black from screenHeight minus the keyboard height down
            // to the bottom, with a white label. For example, height 840 on a 2340 screen covers y
            // 1500 to 2340, with the label at x = width/2 - 100 and y = 1950.
            if (keyboardInfo != null && keyboardInfo.isVisible()) {
                Canvas canvas = new Canvas(screenshot);
                canvas.scale(1.0f / scaleRatio, 1.0f / scaleRatio);
                int screenWidth = keyboardInfo.getScreenWidth();
                int screenHeight = keyboardInfo.getScreenHeight();
                float keyboardStartY = screenHeight - keyboardInfo.getKeyboardHeight();

                float keyboardEndY = screenHeight;
                float keyboardStartX = 0f;
                float keyboardEndX = screenWidth;
                // Both paints are created once and kept in PaintCache for later captures.
                if (PaintCache.highlightPaint == null) {
                    PaintCache.highlightPaint = new Paint();
                    PaintCache.highlightPaint.setStyle(Paint.Style.FILL);
                    PaintCache.highlightPaint.setColor(Color.BLACK);
                }
                canvas.drawRect(keyboardStartX, keyboardStartY, keyboardEndX, keyboardEndY, PaintCache.highlightPaint);
                if (PaintCache.outlinePaint == null) {
                    PaintCache.outlinePaint = new Paint();
                    PaintCache.outlinePaint.setStyle(Paint.Style.FILL);
                    PaintCache.outlinePaint.setColor(Color.WHITE);
                    PaintCache.outlinePaint.setTextSize(50f);
                }

                float textX = screenWidth / 2 - 100;
                float textY = screenHeight - (screenHeight / 6);
                canvas.drawText("Keyboard", textX, textY, PaintCache.outlinePaint);
            }

            // The strip spans the system display width and 50 px at full scale, so 25 px in a
            // half-size screenshot; the time comes from Clock.now, formatted in the default locale
            // and time zone.
            if (drawTimestamp) {
                Canvas timeCanvas = new Canvas(screenshot);
                timeCanvas.scale(1.0f / scaleRatio, 1.0f / scaleRatio);

                Paint stripPaint = new Paint();
                stripPaint.setStyle(Paint.Style.FILL);
                stripPaint.setColor(Color.GRAY);
                stripPaint.setAlpha(150);
                timeCanvas.drawRect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, 50, stripPaint);

                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(40);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
                String dateTime = dateFormat.format(new Date(Clock.now()));
                timeCanvas.drawText(dateTime, Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 250, 40, textPaint);
            }
        }
    }

    /**
     * Never throws. Any failure is logged and returns null. An interruption while waiting for the
     * main thread also restores the thread's interrupted flag, so the capture loop ends.
     */
    public static Bitmap captureBitmapSafely(List<WindowInfo> windows, Activity currentActivity, boolean checkForKeyboard, boolean drawTimestamp, VideoQuality quality, boolean runOnCurrentThread, boolean checkIsSecure) {
        try {
            return captureBitmap(windows, currentActivity, checkForKeyboard, drawTimestamp, quality, runOnCurrentThread, checkIsSecure);

        } catch (Throwable t) {
            if (t instanceof InterruptedException) Thread.currentThread().interrupt();
            UserXLog.logError("ScreenshotUtils", "Unable to take screenshot to bitmap of activity " + t.getMessage());
            return null;
        }
    }

}
