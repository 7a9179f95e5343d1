/*
 * Two helpers for lock screen backgrounds: toBytes stores a bitmap as PNG bytes, and apply decodes
 * such bytes and paints them blurred behind a view.
 */
package app.lock.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the blurred background of a lock screen.
 */
public class LockWallpaperUtils {

    /** The bitmap as PNG bytes. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Decodes the picture, blurs it by scaling it down to an eighth and back up to width x height,
     * and sets it as the background of root. Throws IllegalArgumentException for bad bytes or size.
     */
    public static void apply(Activity activity, byte[] bytes, View root, int width, int height) {
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (picture == null) {
            throw new IllegalArgumentException("not a picture");
        }
        // Math.max keeps each side at least one pixel; a width of 1080 gives 135, but a width of 5
        // would give 0 without it.
        Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, width / 8), Math.max(1, height / 8), true);
        // Filtering while scaling back up spreads the detail lost in the small copy, which gives
        // the blur, for example from 135 back to 1080.
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        root.setBackground(new BitmapDrawable(activity.getResources(), blurred));
    }
}
