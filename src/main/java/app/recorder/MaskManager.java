/*
 * Blacks out WebView page elements on a capture canvas. injectMaskScript runs JavaScript that
 * reports the bounding rectangles of elements matching the selectors back through
 * JsBridge.hideViews, which scales them and stores them in activeMasks. drawMasks later paints
 * them, copying active masks into pendingMasks with a timestamp while the keyboard is visible.
 * pruneMasks drops pending entries older than expiryMillis. All state is static and shared with
 * the JavaScript bridge, with concurrent maps for both mask tables and hideLatch released after
 * each reported scan.
 */
package app.recorder;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import pro.userx.ApiUrls;
import pro.userx.model.FrameData;
import pro.userx.model.MaskRect;

public class MaskManager {
    /**
     * Age in milliseconds after which a pending mask may be pruned. It is also the grace period
     * during which getActiveWebView keeps returning a WebView that has left the activity or become
     * invisible.
     */
    public static long expiryMillis = 110;
    /**
     * Weakly held WebView to mask. getActiveWebView clears it once the view stays off the current
     * activity for longer than expiryMillis.
     */
    public static WeakReference<WebView> webViewRef;
    /** List of strings with CSS selectors for elements that should be hidden */
    public static String[] includeSelectors;
    /** List of strings with CSS selectors forthe elements that should always be hidden */
    public static String[] excludeSelectors;

    /**
     * Counted down by hideViews after each reported scan, and by WebViewPoller on the paths that
     * inject no script.
     */
    public static CountDownLatch hideLatch;

    /**
     * While true, pruneMasks keeps expired pending masks as long as the page is still loading.
     */
    public static final AtomicBoolean scanning = new AtomicBoolean(true);

    /**
     * Wall-clock time at which the stored WebView was first found on another activity or hidden;
     * zero means it has not been seen in that state yet.
     */
    public static AtomicLong firstSeenTime = new AtomicLong(0);

    /**
     * Ratio of the WebView's zoom scale to its view height over content height, recomputed by
     * injectMaskScript.
     */
    public static float scaleRatio = 1.0f;

    /**
     * Set to the WebView's scale by injectMaskScript and to 1 by addRect, which then multiplies
     * each DOM coordinate by it.
     */
    public static float lastScale = 0;
    /**
     * Content height seen by the last scan; a change resets scaleRatio and lastScale.
     */
    public static int lastContentHeight = 0;
    /**
     * Captured from scaleRatio by the first addRect call made while it is still zero.
     */
    public static float baseScale = 0;

    /**
     * Rectangles reported by the latest script scan, keyed by their hash code. WebViewPoller
     * clears them before each injection.
     */
    public static Map<Integer, MaskRect> activeMasks = new ConcurrentHashMap<>();
    /**
     * Timestamped masks kept across frames. drawMasks refills it while the keyboard is up,
     * pruneMasks removes expired entries, and WebViewPoller clears it when the URL changes.
     */
    public static Map<Integer, FrameData> pendingMasks = new ConcurrentHashMap<>();
    /**
     * URL seen by the previous WebViewPoller run, used to detect navigation.
     */
    public static String lastUrl = null;

    /**
     * While false, WebViewPoller injects the script on every run; once true, injection waits until
     * page progress reaches 100.
     */
    public static final AtomicBoolean pageReady = new AtomicBoolean(false);

    public static final AtomicBoolean scrollTracking = new AtomicBoolean(true);

    /**
     * Returns the pending masks to draw and deletes the expired ones. A mask expires when it is at
     * least expiryMillis old and either the page has loaded (progress 100) or scanning is off. For
     * example, with expiryMillis 110, a mask stamped 200 ms ago is kept and drawn on a page at
     * progress 60 while scanning is on.
     */
    public static List<FrameData> pruneMasks(WebView activeWebView, long currentTimeStamp) {
        List<Integer> toRemove = new ArrayList<>();
        List<FrameData> masksToRender = new ArrayList<>();
        boolean scanningFlag = false;
        try {
            AtomicInteger progress = new AtomicInteger(0);
            progress.set(activeWebView.getProgress());
            // If reading progress fails, scanningFlag stays false, so expiry applies as it would
            // for a loaded page.
            scanningFlag = progress.get() != 100;
        } catch (Exception ex) {
            UserXLog.logThrowable("x", ex);
        }
        for (Integer key : pendingMasks.keySet()) {
            FrameData value = pendingMasks.get(key);
            if (value != null) {
                if ((currentTimeStamp - value.getTimestamp() >= MaskManager.expiryMillis) && (!scanningFlag || !scanning.get())) { //prune if element is older than expiryTimes
                    toRemove.add(key);
                } else {
                    masksToRender.add(value);
                }
            }
        }
        for (Integer key : toRemove) {
            pendingMasks.remove(key);
        }
        return masksToRender;
    }

    /**
     * Updates the zoom ratios, then runs JavaScript in the page. The script installs one-time
     * keydown and scroll hooks that call UserX.onKeyDown and UserX.onDocumentScroll. It collects
     * the bounding rectangles of matching elements and passes them as JSON-like strings to
     * UserX.hideViews. On any script error it passes an empty array, so hideLatch is still
     * released. These calls only arrive if the JavaScript name UserX is bound to a JsBridge.
     */
    public static void injectMaskScript(WebView activeWebView) {
        int contentHeight = activeWebView.getContentHeight();
        // A new content height means the page changed size, so both ratios restart from neutral
        // values.
        if (lastContentHeight != contentHeight) {
            lastContentHeight = contentHeight;
            scaleRatio = 1.0f;
            lastScale = 0;
        }
        // Example: a view 2000 px tall with content height 1000 gives 2.0, and a WebView scale of
        // 3.0 then yields scaleRatio 1.5. With content height 0 the float division gives infinity
        // and scaleRatio becomes 0.
        float currScaleRatio = (1.0f * activeWebView.getHeight()) / lastContentHeight; // diff between drawHeight and real contentHeight
        float realScale = activeWebView.getScale();
        scaleRatio = realScale / currScaleRatio;
        lastScale = realScale;
        // script to hide html elements...
        String jsFormat = "(function() { try {"
                + "   if (!window.userxKeyDownListenerInstalled) {"
                + "      var originalCallback = document.activeElement.onkeydown;"
                + "      document.activeElement.onkeydown = function (e) {UserX.onKeyDown();if (originalCallback) return originalCallback.call(this, e);};"
                + "      window.userxKeyDownListenerInstalled = true;"
                + "   }"
                + "   if (!window.userxScrollCallbackInstalled) {"
                + "      window.onscroll = function(){UserX.onDocumentScroll(window.scrollX, window.scrollY)};"
                + "      window.userxScrollCallbackInstalled = true;"
                + "   }"
                + "   var elements = document.querySelectorAll('%s');"
                + "   var result = [];"
                + "   for (i = 0; i < elements.length; i++) {"
                + "      var element = elements[i];"
                + "      if (element) {"
                + "         var rect = element.getBoundingClientRect();"
                + "         result.push(\"{'rectLeft':\" + rect.left + \",'rectTop':\" + rect.top + \",'rectWidth':\" + rect.width + \",'rectHeight':\" + rect.height + \"}\");"
                + "      }"
                + "   }"
                + "   UserX.hideViews(result);"
                + "} catch(err){"
                + "   UserX.hideViews([]);"
                + "}})()";

        // Include and exclude selectors are joined into one comma list, because both kinds are
        // masked. For example, includes {"#card"} and excludes {".pin"} give "#card,.pin". With
        // neither set, inputs, textareas, buttons and the userx-mask class are masked.
        String query = null;
        String[] includes = includeSelectors;
        if (includes != null && includes.length != 0) query = TextUtils.join(",", includes);
        String[] excludes = excludeSelectors;
        if(excludes != null && excludes.length != 0) {
            if (query == null) query = TextUtils.join(",", excludes);
            else query += "," + TextUtils.join(",", excludeSelectors);
        }
        if (query == null) {
            query = "input,textarea,button,.userx-mask";
        }
        // The query fills the script's single %s; Locale.ENGLISH keeps the formatting independent
        // of the device locale.
        final String script = String.format(Locale.ENGLISH, jsFormat, query);
        activeWebView.evaluateJavascript(script, null);
    }

    /**
     * Returns the stored WebView while it belongs to the given activity and is visible. Otherwise
     * it is still returned for expiryMillis after the first such miss; after that, the reference
     * and firstSeenTime are cleared and null is returned. For example, with expiryMillis 110, a
     * WebView hidden at t=0 is returned at t=50 and dropped at t=120. firstSeenTime is not reset
     * when the view is visible again, so a later miss is measured from the earlier one. A null
     * activity clears the reference at once.
     */
    public static WebView getActiveWebView(Activity activity) {
        WebView activeWebView;
        long currentTimeStamp;
        WeakReference<WebView> oldRef = webViewRef;
        WebView newWebView = oldRef != null ? oldRef.get() : null;
        if (newWebView != null) {
            if (activity != null) {
                if (newWebView.getContext() == activity && newWebView.getVisibility() == View.VISIBLE) {
                    activeWebView = newWebView;
                } else {
                    currentTimeStamp = System.currentTimeMillis();
                    if (firstSeenTime.get() == 0) {
                        firstSeenTime.set(currentTimeStamp);
                        activeWebView = newWebView;
                    } else if (currentTimeStamp - firstSeenTime.get() < MaskManager.expiryMillis) {
                        activeWebView = newWebView;
                    } else {
                        activeWebView = null; //Next call will find a new webview
                        firstSeenTime.set(0);
                        webViewRef = null;
                    }
                }
            } else {
                webViewRef = null;
                activeWebView = null;
            }
        } else {
            activeWebView = null;
        }
        return activeWebView;
    }


    /**
     * Paints black masks for the active WebView, clipped to its visible area. Without a visible
     * keyboard, or with no active masks, it draws the unexpired pending masks at their stored
     * locations. With the keyboard up, it re-stamps every active mask into pendingMasks with the
     * current time and window location and draws it. It then draws pending entries whose FrameData
     * hash code is not a key in activeMasks, so recent masks keep showing for expiryMillis after
     * activeMasks is cleared.
     */
    public static void drawMasks(Activity currentActivity, boolean isKeyboardVisible, int[] circleLocation, Canvas canvas) {
        WebView activeWebView = MaskManager.getActiveWebView(currentActivity);
        if(activeWebView == null) return;

        Rect rect = new Rect();
        activeWebView.getGlobalVisibleRect(rect);
        // Wall-clock time, matching the timestamps that pruneMasks compares against expiryMillis.
        long currentTimeStamp = System.currentTimeMillis();
        if(!isKeyboardVisible || activeMasks.isEmpty()) {
            List<FrameData> masksToRender = pruneMasks(activeWebView, currentTimeStamp);
            for (FrameData value : masksToRender) {
                drawMask(rect, value.getMask(), circleLocation, value.getValues(), canvas);
            }
        } else {
            List<FrameData> masksToRender = pruneMasks(activeWebView, currentTimeStamp);
            int[] location = new int[2];
            activeWebView.getLocationInWindow(location);
            for(Integer key : activeMasks.keySet()) {
                MaskRect value = activeMasks.get(key);
                if (value != null) {
                    // Uses the same key as activeMasks, so each re-stamp replaces the earlier
                    // pending entry for that mask.
                    pendingMasks.put(value.hashCode(), new FrameData(location, currentTimeStamp, value));
                    drawMask(rect, value, circleLocation, location, canvas);
                }
            }
            for(FrameData frameData : masksToRender) {
                if (!activeMasks.containsKey(frameData.hashCode())) {
                    drawMask(rect, frameData.getMask(), circleLocation, location, canvas);
                }
            }
        }
    }

    /**
     * Converts a mask from page to canvas coordinates and fills it black. Vertically it adds the
     * WebView's window y and subtracts circleLocation[1]; the page x is used unchanged, and a 15
     * px margin pads every side. Example: values {100, 50}, size 200×40, localLocation y 300 and
     * circleLocation y 0 give left 85, top 335, right 315, bottom 405 before clipping.
     */
    public static void drawMask(Rect rect, MaskRect mask, int[] circleLocation, int[] localLocation, Canvas canvas) {
        int height = mask.height;
        int width = mask.width;
        int[] values = mask.values;
        float scrollY = -circleLocation[1];
        float left = (float)values[0] - 15.0f;
        float top = (float)values[1] + scrollY + (float)localLocation[1] - 15.0f;
        float right = (float)values[0] + (float)width + 15.0f;
        float bottom = (float)values[1] + (float)height + scrollY + (float)localLocation[1] + 15.0f;
        Rect smallRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        // setIntersect replaces smallRect with its overlap with the visible rect and returns false
        // when there is none, so masks outside the view are skipped.
        if (smallRect.setIntersect(rect, smallRect)) {
            canvas.drawRect(smallRect, PaintCache.getBlackFillPaint()); // black rect
        }
    }

    /**
     * Drops only the active masks; pendingMasks keeps its timestamped copies until they are
     * pruned.
     */
    public static void clearMasks() {
        activeMasks.clear();
    }

    public static class JsBridge {
        /**
         * Converts a DOM rectangle from CSS pixels to device pixels by the screen density,
         * multiplies it by lastScale and stores it in activeMasks. Compound assignment truncates
         * each product to int; for example, left 10 at density 2.75 becomes 27.
         */
        public void addRect(int domLeft, int domTop, int domWidth, int domHeight) {
            //Use pixelRatio (webview converts pixels->dp)
            float pixelRatio = ApiUrls.getDensity();

            domLeft *= pixelRatio;  //* dp
            domTop *= pixelRatio;  //* dp
            domWidth *= pixelRatio;  //* dp
            domHeight *= pixelRatio;  //* dp

            if (MaskManager.baseScale == 0) {
                MaskManager.baseScale = scaleRatio;
            }

            MaskManager.lastScale = 1;
            domLeft = (int) (lastScale * (float)domLeft);
            domTop = (int) (lastScale * (float)domTop);
            domWidth = (int) (lastScale * (float)domWidth);
            domHeight = (int) (lastScale * (float)domHeight);

            MaskRect mask = new MaskRect(new int[]{domLeft, domTop}, 0.0f, domWidth, domHeight);
            activeMasks.put(mask.hashCode(), mask);
        }

        /**
         * Parses each string the script built and adds every rectangle with positive width and
         * height, truncating fractions. A parse error stops processing the remaining strings. The
         * finally block counts down hideLatch even on an empty array or a failure, so waiters are
         * released.
         */
        @JavascriptInterface
        public void hideViews(String[] values) {
            try {
                if (values != null && values.length != 0) {
                    JSONObject json;
                    int domLeft;
                    int domTop;
                    int domWidth;
                    int domHeight;

                    for (String value : values) {
                        // The script writes keys in single quotes, which the org.json parser
                        // accepts.
                        json = new JSONObject(value);
                        domLeft = (int) json.optDouble("rectLeft", 0.0);
                        domTop = (int) json.optDouble("rectTop", 0.0);
                        domWidth = (int) json.optDouble("rectWidth", 0.0);
                        domHeight = (int) json.optDouble("rectHeight", 0.0);
                        if (domWidth > 0 && domHeight > 0) {
                            addRect(domLeft, domTop, domWidth, domHeight);
                        }
                    }
                }
            } catch (Throwable err) {
                err.printStackTrace();
            } finally {
                hideLatch.countDown();
            }
        }

        @JavascriptInterface
        public void onKeyDown() {
            UserXLog.logInfo("x", "onKeyDown in WebView detected!");
            UserXTextWatcher.sendInputKeyEvent();
        }

        /**
         * Called on page scroll. Only while scrollTracking is false does it move the video
         * timestamp to 350 ms past the current uptime clock.
         */
        @JavascriptInterface
        public void onDocumentScroll(float x, float y) {
            if (!MaskManager.scrollTracking.get()) {
                long scrollTimestamp = SystemClock.elapsedRealtime();
                UserXMain.instance.setVideoTimestamp(scrollTimestamp + 350);
            }
        }
    }
}
