/*
 * Builds a lock-screen background from an app icon the first time the unlock screen's root layout
 * is about to draw. The icon is rendered at 20 by 20 pixels and its translucent pixels are
 * recoloured. The small image is then stretched to the layout size, and its bytes are passed to
 * LockWallpaperUtils.apply.
 */
package app.lock.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureUnlockLockActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.lock.support.LockWallpaperUtils;

public class WallpaperPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Drawable icon;
    public final GestureUnlockLockActivity activity;

    public WallpaperPreDrawListener(GestureUnlockLockActivity activity, Drawable icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public boolean onPreDraw() {
        // Because the listener removes itself first, it runs once, and later frames draw without
        // rebuilding the background.
        this.activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        this.activity.rootLayout.buildDrawingCache();
        int screenWidth = this.activity.rootLayout.getWidth();
        int screenHeight = this.activity.rootLayout.getHeight();
        // A layout that has not been measured yet reports 0, so the display size is used instead.
        if (screenWidth == 0 || screenHeight == 0) {
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, 20, 20);
        icon.draw(canvas);
        // Each run of translucent pixels takes the colour of the opaque pixel that follows it
        int[] pixels = new int[20 * 20];
        ArrayList translucentPositions = new ArrayList();
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                int pixel = bitmap.getPixel(j, i);
                // Alpha below 200 counts as translucent. The list is not reset at the end of a
                // row, so a run can carry into the next row: for example, positions 18, 19 and 20
                // all take the colour at 21 if that pixel is opaque. Positions still pending after
                // the last pixel keep the default value 0, which is fully transparent.
                if (Color.alpha(pixel) < 200) {
                    translucentPositions.add(Integer.valueOf((i * 20) + j));
                } else if (translucentPositions.size() > 0) {
                    Iterator it = translucentPositions.iterator();
                    while (it.hasNext()) {
                        pixels[((Integer) it.next()).intValue()] = pixel;
                    }
                    translucentPositions.clear();
                    pixels[(i * 20) + j] = pixel;
                } else {
                    pixels[(i * 20) + j] = pixel;
                }
            }
        }
        Bitmap wallpaper = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas wallpaperCanvas = new Canvas(wallpaper);
        RectF rect = new RectF(0.0f, 0.0f, screenWidth, screenHeight);
        // Drawing into the full-screen rectangle with no paint scales the 20 by 20 image up to the
        // screen size.
        wallpaperCanvas.drawBitmap(Bitmap.createBitmap(pixels, 20, 20, Bitmap.Config.ARGB_8888), null, rect, null);
        try {
            LockWallpaperUtils.apply(this.activity, LockWallpaperUtils.toBytes(wallpaper), this.activity.rootLayout, screenWidth, screenHeight);
            return true;
        } catch (IllegalArgumentException illegalArgumentException) {
            return true;
        }
    }
}
