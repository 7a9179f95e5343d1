/*
 * Builds a media-store change observer that passes every change to a callback. The default
 * callback looks up the changed image's display name and writes a SCREENSHOT event when the name
 * or URI contains that word. Nothing in this class registers the observer with the resolver, so no
 * change arrives until that is done.
 */
package app.recorder;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new images and tells its callback when one looks like a screenshot.
 */
public class ScreenshotObserver {
    public final ContentResolver contentResolver;
    public final ContentObserver contentObserver;

    public ScreenshotObserver(final ContentResolver contentResolver, final Callback callback) {
        this.contentResolver = contentResolver;
        // With a handler on the main looper, onChange runs on the main thread, and so do the
        // callback and its media-store query.
        this.contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                callback.onImageAdded(contentResolver, uri);
            }
        };
    }

    /**
     * Reacts to a new image: when its name or path mentions a screenshot, a SCREENSHOT system event
     * is written.
     */
    public interface Callback {
        default void onImageAdded(ContentResolver resolver, Uri uri) {
            if (uri == null) {
                return;
            }
            String name = uri.toString();
            // If the query throws, or returns a null or empty cursor, name stays the bare URI
            // string. try-with-resources closes the cursor and skips a null one.
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = name + "/" + cursor.getString(0);
                }
            } catch (Exception ignored) {
            }
            // For example, a URI ending in /42 with display name Screenshot_1.png gives
            // ".../42/Screenshot_1.png", which matches. Locale.US keeps the lowercasing
            // independent of the device language. Each notification is checked on its own, so
            // repeated notifications for one image write repeated events.
            if (name.toLowerCase(Locale.US).contains("screenshot")) {
                StreamingService.pushEvent(new pro.userx.streaming.events.SystemEvent(
                        SystemClock.elapsedRealtime(), "SCREENSHOT", null));
            }
        }
    }
}
