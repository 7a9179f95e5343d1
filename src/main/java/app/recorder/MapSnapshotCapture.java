/*
 * Draws map content that ordinary view drawing would miss onto a canvas the caller supplies, with
 * one path for Google Maps and one for Yandex Maps. For Google, drawMapSnapshot asks the GoogleMap
 * in googleMapRef for a snapshot at most once per captureIntervalMs while the map is visible. The
 * proxy in snapshotCallback stores the delivered bitmap in mapSnapshot, and drawSnapshotTree
 * paints that bitmap and then redraws the views that follow the map. For Yandex,
 * drawYandexSnapshot copies the GL surface into the reused yandexBitmap with PixelCopy, skips
 * fresh copies while the camera keeps moving, and erases regions covered by other views before
 * drawing. Callers set the static references and flags, and because snapshots arrive
 * asynchronously a draw may use a bitmap from an earlier request.
 */
package app.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Captures map tiles via provider-specific APIs (Google SnapshotReadyCallback,
 * Yandex PixelCopy).
 */
public class MapSnapshotCapture {

    // Identifiers for tracking map views and fragments
    public static int mapViewId = -1;
    /**
     * Holds the map view when it is known directly. While this reference is non-null, even after
     * its referent is collected, the fragment lookup in drawMapSnapshot is skipped.
     */
    public static WeakReference<Object> mapViewRef;
    /**
     * Consulted only while mapViewRef is null. The map view is taken from it through
     * SupportMapFragment.getView, and only when the fragment reports isResumed.
     */
    public static WeakReference<Object> mapFragmentRef;
    /**
     * drawYandexSnapshot clears this when its view is detached, belongs to a context other than
     * the current activity, or is not VISIBLE.
     */
    public static WeakReference<Object> yandexMapViewRef;
    /**
     * The reflective snapshot request is invoked on this reference's referent.
     */
    public static WeakReference<Object> googleMapRef;

    // Timing and snapshot storage
    public static long lastCaptureTimeMs;
    /**
     * Minimum gap between Google snapshot requests. With 1000 and a last request at t=5000 ms, the
     * next request goes out only once now exceeds 6000 ms.
     */
    public static long captureIntervalMs = 1000;
    /**
     * Written by the proxy callback and passed back as the bitmap argument of each new snapshot
     * request. drawSnapshotTree draws nothing for the map until this is non-null.
     */
    public static Bitmap mapSnapshot;
    /**
     * Gates the whole Google path: while it is false, drawMapSnapshot neither requests nor draws.
     */
    public static boolean captureEnabled = false;

    // Reflection-based callback for Google Maps snapshot retrieval
    public static final Object snapshotCallback;

    static {
        // Built once when the class initializes. It stays null if the callback class cannot be
        // loaded or if building the proxy throws.
        Object proxyCallback = null;
        try {
            Class<?> callbackClass = ClassLoaderUtils
                    .loadClass("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
            // A dynamic proxy implements the Google callback interface without compile-time use of
            // the library, and SnapshotCallbackHandler receives every call made on it.
            proxyCallback = Proxy.newProxyInstance(
                    callbackClass.getClassLoader(),
                    new Class<?>[] { callbackClass },
                    new SnapshotCallbackHandler());
        } catch (Throwable ignored) {
            // Google Maps library may not be available
        }
        snapshotCallback = proxyCallback;
    }

    // Yandex map caching fields
    public static final AtomicInteger lastCameraHash = new AtomicInteger(0);
    /**
     * Cached copy of the Yandex GL surface, reused across calls and resized to match the surface.
     * It is drawn as is whenever a fresh copy is skipped.
     */
    public static Bitmap yandexBitmap = null;
    /**
     * Updated only when the bitmap's generation id has already advanced right after the PixelCopy
     * request. It starts at 0, so the first check always finds a copy due.
     */
    public static final AtomicLong lastPixelCopyTimeMs = new AtomicLong(0);
    /**
     * Minimum gap between PixelCopy requests. A call that comes sooner draws the cached bitmap
     * instead of copying.
     */
    public static final AtomicLong minPixelCopyIntervalMs = new AtomicLong(1000);
    /**
     * While true, the camera-movement check is skipped and every due copy proceeds. It starts as
     * true.
     */
    public static final AtomicBoolean cameraSkipFlag = new AtomicBoolean(true);

    /**
     * Captures Google Maps snapshot and draws it onto the provided canvas.
     */
    public static void drawMapSnapshot(View root, Canvas canvas) {
        // Resolve map view from direct reference or fragment
        View mapView = mapViewRef != null ? (View) mapViewRef.get() : null;
        // The fragment lookup runs only when no direct view reference was ever set. A reflection
        // failure is printed and leaves mapView null.
        if (mapViewRef == null && mapFragmentRef != null) {
            Object frag = mapFragmentRef.get();
            if (frag != null) {
                try {
                    Class<?> supportMapFragmentCls = Class.forName("com.google.android.gms.maps.SupportMapFragment");
                    boolean isResumed = (boolean) supportMapFragmentCls.getMethod("isResumed").invoke(frag);
                    if (isResumed) {
                        mapView = (View) supportMapFragmentCls.getMethod("getView").invoke(frag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Request new snapshot periodically if map is visible
        if (captureEnabled && (mapViewId != -1 || mapView != null)) {
            // Once capture is enabled and either a map id or a resolved view exists, the cached
            // snapshot is drawn even on calls that send no new request.
            long now = System.currentTimeMillis();
            if (now - MapSnapshotCapture.lastCaptureTimeMs > MapSnapshotCapture.captureIntervalMs) {
                // isMapVisible searches from the root, so a map that is hidden or entirely off
                // screen gets no request.
                if (isMapVisible(root, mapView)) {
                    try {
                        Class<?> callbackClass = ClassLoaderUtils
                                .loadClass("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
                        Class<?> mapCls = ClassLoaderUtils.loadClass("com.google.android.gms.maps.GoogleMap");
                        // The snapshot method is looked up by its callback-plus-Bitmap signature
                        // and receives mapSnapshot as its bitmap argument. The result arrives
                        // later through snapshotCallback, not from this call.
                        mapCls.getDeclaredMethod("snapshot", callbackClass, Bitmap.class).invoke(googleMapRef.get(),
                                snapshotCallback, MapSnapshotCapture.mapSnapshot);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // The timestamp advances even when the reflective call threw, so a failing
                    // request is retried no more than once per interval.
                    MapSnapshotCapture.lastCaptureTimeMs = System.currentTimeMillis();
                }
            }

            // Render cached snapshot onto canvas
            AtomicBoolean drawn = new AtomicBoolean(false);
            // The flag is shared across the recursive walk, so views that come after the map in
            // traversal order are drawn over the snapshot.
            drawSnapshotTree(root, mapView, drawn, canvas);
        }
    }

    /**
     * Captures Yandex Maps tile bitmap via PixelCopy and draws it onto the canvas.
     * Only available on API >= 24.
     */
    @SuppressLint("NewApi")
    public static void drawYandexSnapshot(Activity current, Canvas canvas) throws InterruptedException {
        // PixelCopy and the bitmap generation checks below need API 24, so older devices skip the
        // Yandex path entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        View yandexView = null;
        if (yandexMapViewRef != null && yandexMapViewRef.get() != null) {
            yandexView = (View) yandexMapViewRef.get();
            // A stale map reference is dropped together with the cached bitmap, so a new map
            // starts with a fresh bitmap sized to its own surface.
            if (!yandexView.isAttachedToWindow() ||
                    yandexView.getContext() != current ||
                    yandexView.getVisibility() != View.VISIBLE) {
                yandexMapViewRef = null;
                yandexBitmap = null;
                yandexView = null;
            }
        }

        if (yandexView != null) {
            // The GL surface is read from an internal field of the Yandex view. Without it there
            // is nothing to copy and nothing is drawn.
            View glSurfaceView = (View) ClassLoaderUtils.getFieldValue("platformGLView", yandexView);
            if (glSurfaceView == null) {
                return;
            }

            Class<?> mapViewClz = ClassLoaderUtils.loadClass("com.yandex.runtime.view.PlatformGLSurfaceView");
            // The class check guards the SurfaceView cast used by PixelCopy further down.
            if (mapViewClz != null && mapViewClz.isInstance(glSurfaceView)) {

                // Create or reconfigure cached bitmap if dimensions changed
                int width = glSurfaceView.getWidth();
                int height = glSurfaceView.getHeight();
                // A surface not laid out yet has no pixels to copy.
                if (width == 0 || height == 0) {
                    return;
                }
                if (yandexBitmap == null) {
                    yandexBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } else if (yandexBitmap.getWidth() != width || yandexBitmap.getHeight() != height) {
                    try {
                        yandexBitmap.reconfigure(width, height, yandexBitmap.getConfig());
                    } catch (Exception e) {
                        yandexBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        UserXLog.logErrorWithException("MapsService",
                                "yandexMapCahcedBitmap.reconfigure error! Create new bitmap.", e);
                    }
                }

                AtomicBoolean copied = new AtomicBoolean(false);
                long nowMillis = System.currentTimeMillis();
                // Example: with the default 1000 ms gap and a last copy at 10000 ms, a call at
                // 10500 ms draws the cached bitmap, while a call at 11000 ms may copy.
                long sinceLastCopyMillis = nowMillis - lastPixelCopyTimeMs.get();
                if (sinceLastCopyMillis >= minPixelCopyIntervalMs.get()) {

                    // Check if camera is still moving (changes frequently = skip copy)
                    if (!cameraSkipFlag.get()) {
                        // The camera position is read reflectively and reduced to a JSON string of
                        // zoom, azimuth, tilt and target coordinates, whose hash is compared with
                        // the previous one.
                        Object map = ClassLoaderUtils.callMethod(yandexView, "getMap");
                        if (map != null) {
                            Object camera = ClassLoaderUtils.callMethod(map, "getCameraPosition");
                            if (camera != null) {
                                String cameraDataJSON = "";
                                try {
                                    JSONObject cameraState = new JSONObject();
                                    cameraState.put("zoom", ClassLoaderUtils.getFieldValue("zoom", camera));
                                    cameraState.put("azimuth", ClassLoaderUtils.getFieldValue("azimuth", camera));
                                    cameraState.put("tilt", ClassLoaderUtils.getFieldValue("tilt", camera));
                                    Object cameraTarget = ClassLoaderUtils.getFieldValue("target", camera);
                                    if (cameraTarget != null) {
                                        cameraState.put("latitude",
                                                ClassLoaderUtils.getFieldValue("latitude", cameraTarget));
                                        cameraState.put("longitude",
                                                ClassLoaderUtils.getFieldValue("longitude", cameraTarget));
                                    }
                                    cameraDataJSON = cameraState.toString();
                                } catch (Exception ignored) {
                                    // Non-critical: fallback to empty string
                                }

                                int hash = cameraDataJSON.hashCode();
                                // A changed hash means the camera moved since the last check, so
                                // the old bitmap is drawn. A copy happens only on a due call that
                                // sees the same position twice in a row. The initial stored hash
                                // is 0.
                                if (hash != lastCameraHash.get()) {
                                    lastCameraHash.set(hash);
                                    UserXLog.logInfo("mapsss", "Yandex map camera moving, use old screenshot");
                                    // Draw cached bitmap instead of performing fresh copy
                                    Rect dst = new Rect();
                                    yandexView.getGlobalVisibleRect(dst);
                                    canvas.drawBitmap(yandexBitmap, dst.left, dst.top, null);
                                    return;
                                }
                            }
                        }
                    }

                    // Camera is stable, proceed with pixel copy
                    int prevGenerationID = yandexBitmap.getGenerationId();
                    // The latch lets this thread wait briefly for the copy listener.
                    CountDownLatch latch = new CountDownLatch(1);
                    // The result is delivered through a Handler created on the calling thread, so
                    // that thread must have a Looper.
                    PixelCopy.request(
                            (SurfaceView) glSurfaceView,
                            yandexBitmap,
                            new PixelCopy.OnPixelCopyFinishedListener() {
                                @Override
                                public void onPixelCopyFinished(int copyResult) {
                                    copied.set(true);
                                    latch.countDown();
                                }
                            },
                            new Handler());

                    // Wait for callback or timeout
                    if (yandexBitmap.getGenerationId() <= prevGenerationID) {
                        // If the generation id has not advanced yet, the thread waits up to 50 ms.
                        // If it is still unchanged afterwards, the copy counts as failed even if
                        // the listener fired.
                        latch.await(50, TimeUnit.MILLISECONDS);
                        if (yandexBitmap.getGenerationId() == prevGenerationID) {
                            copied.set(false);
                        }
                    } else {
                        // A generation id that is already higher right after the request counts as
                        // a finished copy and restarts the copy interval.
                        lastPixelCopyTimeMs.set(System.currentTimeMillis());
                        copied.set(true);
                    }
                } else {
                    // Too soon for a new copy, draw the cached bitmap
                    Rect dst = new Rect();
                    // The cached bitmap still carries the regions cleared after its last
                    // successful copy, so overlays stay masked here too.
                    yandexView.getGlobalVisibleRect(dst);
                    canvas.drawBitmap(yandexBitmap, dst.left, dst.top, null);
                    return;
                }

                // A failed or unconfirmed copy draws nothing on this call, leaving the canvas
                // without the map.
                if (!copied.get()) {
                    return;
                }

                // Position map bitmap within parent view hierarchy
                Rect mapGlobalRect = new Rect();
                Point mapGlobalPoint = new Point();
                // mapGlobalPoint is the map's window offset, used to shift the map's and its
                // siblings' rectangles into map-relative coordinates.
                yandexView.getGlobalVisibleRect(mapGlobalRect, mapGlobalPoint);

                // Clear parts of the map bitmap covered by siblings of the map and its ancestors
                View currentView = yandexView;
                // Clearing writes transparent pixels into the cached bitmap itself, not into the
                // target canvas.
                Canvas bitmapCanvas = new Canvas(yandexBitmap);
                // Walks up from the map through every ViewGroup ancestor. Every sibling at each
                // level, including those earlier in drawing order, is cleared wherever it overlaps
                // the map.
                while (true) {
                    ViewParent parent = currentView.getParent();
                    if (!(parent instanceof ViewGroup)) {
                        break;
                    }

                    ViewGroup parentViewGroup = (ViewGroup) parent;
                    for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                        View child = parentViewGroup.getChildAt(i);
                        if (child == currentView) {
                            continue;
                        }

                        // Calculate overlap between map and sibling child
                        Rect childGlobalRect = new Rect();
                        child.getGlobalVisibleRect(childGlobalRect);
                        // Subtracting the map's offset turns window coordinates into bitmap
                        // coordinates. Example: a map at offset (0,200) with visible rect
                        // (0,200,1080,1800) and a toolbar at (0,150,1080,260) give (0,0,1080,1600)
                        // and (0,-50,1080,60), so bitmap rows 0 to 60 are cleared.
                        childGlobalRect.left -= mapGlobalPoint.x;
                        childGlobalRect.right -= mapGlobalPoint.x;
                        childGlobalRect.top -= mapGlobalPoint.y;
                        childGlobalRect.bottom -= mapGlobalPoint.y;

                        Rect overlap = new Rect(mapGlobalRect);
                        overlap.offset(-mapGlobalPoint.x, -mapGlobalPoint.y);
                        if (overlap.intersect(childGlobalRect)) {
                            // The clear paint is created on first use and shared through
                            // PaintCache. CLEAR mode makes the covered pixels fully transparent.
                            if (PaintCache.clearPaint == null) {
                                PaintCache.clearPaint = new Paint();
                                PaintCache.clearPaint.setStyle(Paint.Style.FILL);
                                PaintCache.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            bitmapCanvas.drawRect(overlap, PaintCache.clearPaint);
                        }
                    }
                    // Moving up one level compares the parent's siblings on the next pass. The
                    // loop ends at a parent that is not a ViewGroup, such as the view root.
                    currentView = parentViewGroup;
                }

                // Draw the map bitmap at its visible position
                canvas.drawBitmap(yandexBitmap, mapGlobalRect.left, mapGlobalRect.top, null);
            }
        }
    }

    /**
     * Recursively walks the view tree and draws the map snapshot bitmap
     * at the correct position when the map container is found.
     */
    public static void drawSnapshotTree(View current, View mapViewFromFragment, AtomicBoolean drawn, Canvas canvas) {
        // Views without an ID never match, even while mapViewId is unset (-1).
        if (((current.getId() == MapSnapshotCapture.mapViewId && current.getId() != View.NO_ID) ||
                current == mapViewFromFragment) && MapSnapshotCapture.mapSnapshot != null) {
            // Draw snapshot at the view's location in window coordinates
            int[] location = new int[2];
            // The bitmap's top-left is placed at the view's window location, and the matched
            // view's own children are not visited.
            current.getLocationInWindow(location);
            canvas.drawBitmap(MapSnapshotCapture.mapSnapshot, location[0], location[1], null);
            drawn.set(true);
        } else if (current.isShown()) {
            // If snapshot was already drawn, apply offset and draw current view
            if (drawn.get()) {
                int[] location = new int[2];
                current.getLocationInWindow(location);
                // Each shown view reached after the map is drawn with its whole subtree at its
                // window offset. save and restore keep the translation from carrying over to the
                // next view.
                canvas.save();
                canvas.translate(location[0], location[1]);
                current.draw(canvas);
                canvas.restore();
            }

            // Recurse into children if snapshot hasn't been drawn yet
            if (current instanceof ViewGroup && !drawn.get()) {
                ViewGroup vg = (ViewGroup) current;
                // Example: in a container holding [list, map, button], the list is only traversed,
                // the map draws the snapshot and sets the flag, and the button is drawn on top.
                // Views that are not shown are skipped together with their children.
                for (int i = 0; i < vg.getChildCount(); ++i) {
                    View child = vg.getChildAt(i);
                    drawSnapshotTree(child, mapViewFromFragment, drawn, canvas);
                }
            }
        }
    }

    /**
     * Checks whether the map view inside the given view tree is shown and
     * visible on screen. Used to gate snapshot requests.
     */
    public static boolean isMapVisible(View current, View mapViewFromFragment) {
        // A matching view counts only when it and every ancestor are visible and some part of it
        // lies on screen.
        if ((current.getId() == mapViewId && current.getId() != View.NO_ID) ||
                current == mapViewFromFragment) {
            Rect rect = new Rect();
            return current.isShown() && current.getGlobalVisibleRect(rect);
        } else if (current instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) current;
            boolean result = false;
            // The search stops at the first child subtree that reports a visible map. A match that
            // is hidden does not stop it, so a later match can still return true.
            for (int i = 0; result == false && i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                result = isMapVisible(child, mapViewFromFragment);
            }
            return result;
        } else
            return false;
    }
}
